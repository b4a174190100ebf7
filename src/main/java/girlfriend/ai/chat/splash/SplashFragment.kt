/*
 * Shows a splash screen with a spinning loading image while its view model waits, then navigates
 * onward. When the view is created, it hides the activity's action bar, sets the status bar
 * colour, binds the view model and observes its transition LiveData. When transition fires, a
 * stored non-empty user name leads to the chat screen, and anything else leads to user creation.
 * An Interstitial is created and its loadAd is called while the view inflates.
 */
package girlfriend.ai.chat.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import girlfriend.ai.chat.MainActivity
import girlfriend.ai.chat.R
import girlfriend.ai.chat.admob.Interstitial
import girlfriend.ai.chat.databinding.FragmentSplashBinding
import girlfriend.ai.chat.utils.Utils

@Suppress("DEPRECATION")
class SplashFragment : Fragment() {
    /**
     * The binding is set in onCreateView, and the !! uses below assume the view already exists.
     */
    private var binding: FragmentSplashBinding? = null
    private lateinit var interstitialAds : Interstitial
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        interstitialAds = Interstitial(requireContext())
        interstitialAds.loadAd()
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_splash,container,false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireNotNull(this.activity).application
        (this.requireActivity() as MainActivity).supportActionBar!!.hide()
        this.requireActivity().window.statusBarColor = ContextCompat.getColor(this.requireContext(),R.color.color_main_variant)
        // The factory passes in the Application, and the provider is scoped to this fragment, so a
        // recreated view reuses the same view model and its running timer.
        val viewModelFactory  = SplashFragmentViewModelFactory(application)
        val splashFragmentViewModel =
                ViewModelProvider(this,viewModelFactory).get(SplashFragmentViewModel::class.java)
        // Setting a lifecycle owner lets the layout's bindings observe the view model's LiveData.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.splashFragmentViewModel = splashFragmentViewModel
        binding!!.rotationImageLoading.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.rotation))
        // The observer follows the view's lifecycle, and any emitted value triggers navigation,
        // not only true.
        splashFragmentViewModel.transition.observe(viewLifecycleOwner , {
            // For example, a stored name "Ann" goes to chat, while null or "" goes to user
            // creation.
            if (Utils.getUserName(requireContext()) != null && Utils.getUserName(requireContext())!!.isNotEmpty()) {
                findNavController().navigate(R.id.action_splashFragment_to_chatFragment)
            }else {
                findNavController().navigate(R.id.action_splashFragment_to_user_create_fragment)
            }
        })
    }
}
