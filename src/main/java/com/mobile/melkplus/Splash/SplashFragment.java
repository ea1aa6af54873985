/*
 * Shows the splash layout with a fading logo, checks the stored authorization, and then removes
 * itself after a delay. A failed validation removes the repository token, and a successful one
 * does nothing. onResume posts a runnable for 4000 ms and onPause cancels it. When it runs, it
 * notifies the Callback and removes this fragment from the host activity, so leaving and returning
 * restarts the whole delay.
 */
package com.mobile.melkplus.Splash;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Remote.Authorization;
import com.mobile.melkplus.Repository.Repository;

public class SplashFragment extends Fragment {

    private Callback listener;

    public static SplashFragment newInstance(Callback listener) {
        return new SplashFragment(listener);
    }

    /**
     * When the framework recreates the fragment it uses the empty constructor, which leaves
     * listener null; the hide runnable checks for that before calling it.
     */
    public SplashFragment(Callback listener) {
        this.listener = listener;
    }

    public SplashFragment() {
    }

    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        final Animation logoAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_long);
        view.findViewById(R.id.logo).startAnimation(logoAnimation);

        Authorization.getInstance().validation(new Authorization.Callback() {
            @Override
            public Object successful() {
                return null;
            }

            @Override
            public Object failed() {
                Repository.getInstance().removeToken();
                return null;
            }
        });

        return view;
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The listener is told first so the host can react before this fragment is removed
                // from its activity.
                if (listener != null) listener.finish();
                // Committing after the activity has saved its state throws IllegalStateException;
                // the catch skips the removal in that case.
                getActivity().getSupportFragmentManager().beginTransaction().remove(SplashFragment.this).commit();
            } catch (IllegalStateException ignore) {
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Because onPause removes this callback, the 4000 ms countdown starts again from zero each
        // time the fragment resumes.
        handler.postDelayed(hideRunnable, 4000);
    }


    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(hideRunnable);
    }

    public interface Callback {
        void finish();
    }
}
