package com.dorvolix.niosdeled.util;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

public final class NavigationUtils {

    /**
     * Shows the labels of all five items, not only the selected one.
     */
    public static void configureBottomNavigation(BottomNavigationView bottomNavigationView) {
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }
}
