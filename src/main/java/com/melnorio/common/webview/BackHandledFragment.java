/*
 * Fragment base class for pages that can consume the back key. It finds the host Activity through
 * BackHandlerInterface on attach and registers itself on every start, so the host always holds the
 * most recently started fragment and can offer it the back press first.
 */
package com.melnorio.common.webview;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 能处理返回键的 Fragment：显示时把自己登记到宿主 Activity（实现 BackHandlerInterface），
 * Activity 收到返回键时可先交给它处理（如网页后退）
 */
public abstract class BackHandledFragment extends Fragment {
    protected BackHandlerInterface backHandlerInterface;

    /** 该 Fragment 的标识 */
    public abstract String getTagText();

    /** @return true 表示已处理返回键 */
    public abstract boolean onBackPressed();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the field null, and registration is
        // skipped.
        if (context instanceof BackHandlerInterface) {
            backHandlerInterface = (BackHandlerInterface) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (backHandlerInterface != null) {
            // Runs on every onStart, so a fragment becoming visible again takes back the selected
            // slot.
            backHandlerInterface.setSelectedFragment(this);
        }
    }

    public interface BackHandlerInterface {
        void setSelectedFragment(BackHandledFragment selectedFragment);
    }
}
