package com.zalterix.miniprogrambox.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's page fragments; a support Fragment, so they can sit in FragmentPagerAdapters.
 */
public class BaseFragment extends Fragment {
}
