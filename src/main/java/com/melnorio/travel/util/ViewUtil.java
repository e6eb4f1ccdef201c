/*
 * Decides whether a view is hidden from the user. It reports true when the view is clipped or not
 * on screen, when any ancestor is not VISIBLE, or when a sibling drawn later than the view or one
 * of its ancestors overlaps the view's on-screen area. The check climbs the parent chain while the
 * parent is a ViewGroup.
 */
package com.melnorio.travel.util;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
    public static boolean isViewCovered(View view) {
        Rect currentViewRect = new Rect();
        boolean partVisible = view.getGlobalVisibleRect(currentViewRect);

        // The view counts as fully shown only if its visible global rectangle is at least its
        // measured size in both directions. A 100×80 view showing only 100×40 is treated as
        // covered.
        boolean totalViewVisible = currentViewRect.bottom - currentViewRect.top >= view.getMeasuredHeight()
                && currentViewRect.right - currentViewRect.left >= view.getMeasuredWidth();

        if (!(partVisible && totalViewVisible)) {

            Log.i("AAAAAA", "isViewCovered: 被裁减");

            return true;
        }

        View currentView = view;

        while (currentView.getParent() instanceof ViewGroup) {

            ViewGroup currentParent = (ViewGroup) currentView.getParent();

            if (currentParent.getVisibility() != View.VISIBLE) {
                Log.i("AAAAAA", "isViewCovered: 父布局消失");
                return true;
            }

            // If the view is not found, the index equals the child count, and the sibling loop
            // below runs zero times.
            int start = indexOfViewInParent(currentView, currentParent);

            // siblings drawn after the current view may overlap it
            for (int i = start + 1; i < currentParent.getChildCount(); i++) {
                Rect viewRect = new Rect();
                view.getGlobalVisibleRect(viewRect);
                View viewB = currentParent.getChildAt(i);

                Rect viewRectB = new Rect();

                viewB.getGlobalVisibleRect(viewRectB);

                if (Rect.intersects(viewRect, viewRectB)) {
                    Log.i("AAAAAA", "isViewCovered: 兄弟");
                    return true;
                }
            }
            // Moving up one level lets siblings of each ancestor count too, since they can overlap
            // the whole subtree that holds the view.
            currentView = currentParent;

        }

        return false;
    }

    private static int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) {
                break;
            }
        }
        return index;
    }
}
