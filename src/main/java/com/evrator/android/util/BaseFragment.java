/*
 * Support-library Fragment subclass that adds only a public no-argument constructor.
 */
package com.evrator.android.util;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public BaseFragment() {
    }

}
