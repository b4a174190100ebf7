/*
 * Shows a blocking wait dialog with a live countdown and three ways to end the wait early:
 * watching a rewarded ad, rating the app or sharing it. onViewCreated binds the views, hides
 * used-up options through setVisibilities, starts a once-per-second timer and wires the buttons.
 * Each path that ends the wait restores the message allowance through Utils, then calls
 * dismissDialog, which notifies a parent fragment implementing CallBackListener before dismissing.
 * The timer runs from onViewCreated until onDestroyView cancels it.
 */
package girlfriend.ai.chat.ui.chat.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import girlfriend.ai.chat.R;
import girlfriend.ai.chat.admob.RewardAds;
import girlfriend.ai.chat.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class WaitDialogFragment extends DialogFragment {

    TextView timeLeft;
    AppCompatButton watchAd;
    AppCompatButton rateApp;
    AppCompatButton shareApp;
    TextView orText;

    /**
     * Stays null unless the parent fragment implements CallBackListener, in which case dismissal
     * happens without notification.
     */
    private CallBackListener callBackListener;
    /**
     * Kept as a field so onDestroyView can cancel the same timer that onViewCreated started.
     */
    private Timer timer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getParentFragment() instanceof CallBackListener) {
            callBackListener = (CallBackListener) getParentFragment();
        }
        timeLeft = view.findViewById(R.id.timeLeft);
        watchAd = view.findViewById(R.id.watchAddButton);
        rateApp = view.findViewById(R.id.rateAppButton);
        shareApp = view.findViewById(R.id.shareAppButton);
        orText = view.findViewById(R.id.orTextView);
        setVisibilities();
        // Updates the countdown every second; once the wait is over the limits are reset and the dialog closes
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so each tick is posted to the main looper
                // before it touches views or the context.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A queued tick can arrive after dismissal or before the dialog is
                        // visible, and the guard stops requireContext from throwing while
                        // detached.
                        if (isAttachedToActivity()) {
                            long currentTime = Utils.Companion.getTimeLeftToAllowResendMessage(requireContext());
                            // For example, with a wait of 60000 ms and 45000 returned, 15000 ms is
                            // formatted and shown; once the returned value exceeds the wait, both
                            // allowances reset and the dialog closes.
                            if (Utils.Companion.getMilliSecWaitTime() - currentTime < 0) {
                                Utils.Companion.setNoMessageLeft(requireContext(), Utils.Companion.getDefaultNoMessage());
                                Utils.Companion.setNoRewardAdsLeft(requireContext(), Utils.Companion.getDefaultNoRewardAds());
                                dismissDialog();
                            } else {
                                String timeString = Utils.Companion.convertMilliSecondsToHHMMSS(Utils.Companion.getMilliSecWaitTime() - currentTime);
                                timeLeft.setText(timeString);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);

        watchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RewardAds.Companion.isAdLoaded()) {
                    Toast.makeText(requireContext(), getResources().getString(R.string.no_ads_available), Toast.LENGTH_SHORT).show();
                } else {
                    // The callback is attached before showing so the show and failure events of
                    // this ad reach it.
                    RewardAds.Companion.getRewardAd().setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Utils.Companion.setNoRewardAdsLeft(requireContext(), Utils.Companion.getNoRewardAdsLeft(requireContext()));
                        }

                        @Override
                        public void onAdImpression() {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The reward is given as soon as the ad appears, not when it finishes:
                            // messages are refilled, the next ad starts loading, the dialog closes
                            // and one reward ad is taken from the remaining count.
                            Utils.Companion.setNoMessageLeft(requireContext(), Utils.Companion.getDefaultNoMessage());
                            RewardAds.Companion.loadAds(requireContext());
                            dismissDialog();
                            Utils.Companion.setNoRewardAdsLeft(requireContext(), Utils.Companion.getNoRewardAdsLeft(requireContext()) - 1);
                        }
                    });
                    // Load state is checked again right before showing, and the user sees the same
                    // toast if the ad is gone.
                    if (RewardAds.Companion.isAdLoaded()) {
                        RewardAds.Companion.showAds(requireActivity());
                    } else {
                        Toast.makeText(requireContext(), getResources().getString(R.string.no_ads_available), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        rateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the rated flag so setVisibilities hides this button the next time the
                // dialog opens, then opens the store listing.
                Utils.Companion.setNoMessageLeft(requireContext(), Utils.Companion.getDefaultNoMessage());
                Utils.Companion.setUserRatedApp(requireContext(), true);
                Utils.Companion.openAppInPlayStore(requireContext());
                dismissDialog();
            }
        });

        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing works like rating: messages are restored and the shared flag is stored
                // so the button is hidden next time.
                Utils.Companion.setNoMessageLeft(requireContext(), Utils.Companion.getDefaultNoMessage());
                Utils.Companion.setUserSharedApp(requireContext(), true);
                Utils.Companion.shareApplication(requireContext());
                dismissDialog();
            }
        });
    }

    /**
     * Needs the views bound first. Each option is hidden once it is used up, and the "or"
     * separator is hidden only when all three are hidden.
     */
    void setVisibilities() {
        if (Utils.Companion.getNoRewardAdsLeft(requireContext()) <= 0) {
            watchAd.setVisibility(View.GONE);
        }
        if (Utils.Companion.getUserRatedApp(requireContext())) {
            rateApp.setVisibility(View.GONE);
        }
        if (Utils.Companion.getUserSharedApp(requireContext())) {
            shareApp.setVisibility(View.GONE);
        }
        if (Utils.Companion.getNoRewardAdsLeft(requireContext()) <= 0 && Utils.Companion.getUserRatedApp(requireContext()) && Utils.Companion.getUserSharedApp(requireContext())) {
            orText.setVisibility(View.GONE);
        }
    }

    void dismissDialog() {
        // The listener is notified before dismiss, while the fragment is still attached.
        if (callBackListener != null) {
            callBackListener.onDismissDialog();
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without cancelling, the timer thread would keep posting ticks after the view is gone.
        timer.cancel();
    }

    boolean isAttachedToActivity() {
        // isVisible is true only while the fragment is added, not hidden and has a view attached
        // to a window, so ticks are ignored outside that span.
        return this.isVisible() && getActivity() != null;
    }

    public interface CallBackListener {
        void onDismissDialog();
    }
}
