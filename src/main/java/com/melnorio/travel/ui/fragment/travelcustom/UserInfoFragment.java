package com.melnorio.travel.ui.fragment.travelcustom;

import android.support.v4.app.Fragment;

/**
 * 定制行程中的出行人信息页。DateActivity 选好日期后，以本类为目标组件返回 RESULT_OK 和 "date" extra。
 */
public class UserInfoFragment extends Fragment {
}
