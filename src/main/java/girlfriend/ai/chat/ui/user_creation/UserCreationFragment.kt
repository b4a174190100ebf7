/*
 * Shows the username entry screen by inflating a data-bound layout and getting
 * HomeFragmentViewModel through a factory. It switches view visibility as the ViewModel's LiveData
 * changes. The create button passes the typed text to createUser. Once userCreated turns true, the
 * entry views and create button hide and the next button appears, which navigates to the chat
 * screen. Observers use viewLifecycleOwner, so they stop when the view is destroyed.
 */
package girlfriend.ai.chat.ui.user_creation

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.codemybrainsout.ratingdialog.RatingDialog

import girlfriend.ai.chat.R
import girlfriend.ai.chat.databinding.FragmentHomeBinding
import girlfriend.ai.chat.utils.setOnClickListener

class UserCreationFragment : Fragment() {
    /**
     * Assigned in onCreateView. Every later use asserts non-null with !!, so it must not be read
     * before the layout is inflated.
     */
    var binding: FragmentHomeBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home, container, false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory needs the Application. It throws IllegalArgumentException if the fragment
        // has no activity.
        val factory =
            UserCreationFragmentViewModelFactory(
                activity?.application
                    ?: throw IllegalArgumentException("Required value was null.")
            )
        // Passing this as owner keys the ViewModel to the fragment, so a recreated view reuses the
        // same instance and its userCreated state.
        val homeFragmentViewModel =  ViewModelProvider(this, factory).get(HomeFragmentViewModel::class.java)
        // Lets data-binding expressions in the layout observe LiveData against the view's
        // lifecycle.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.homeFragmentViewModel = homeFragmentViewModel

        homeFragmentViewModel.userData.observe(viewLifecycleOwner, Observer { result ->

        })

        homeFragmentViewModel.userCreated.observe(viewLifecycleOwner, Observer { result ->
            if(result) {
                binding!!.createButton.visibility = View.INVISIBLE
                binding!!.nextButton.visibility = View.VISIBLE
                binding!!.userCreatedText.visibility = View.VISIBLE
                binding!!.enterUsername.visibility = View.INVISIBLE
                binding!!.editText.visibility = View.INVISIBLE
            } else {
                binding!!.createButton.visibility = View.VISIBLE
                binding!!.nextButton.visibility = View.INVISIBLE
                binding!!.userCreatedText.visibility = View.INVISIBLE
                binding!!.enterUsername.visibility = View.VISIBLE
                binding!!.enterUsername.visibility = View.VISIBLE
            }
        })

        homeFragmentViewModel.progress.observe(viewLifecycleOwner, Observer { result ->
            if(result) {
                binding!!.progressBar.visibility = View.VISIBLE
            } else {
                binding!!.progressBar.visibility = View.INVISIBLE
            }
        })

        // The text is read at tap time; length checking and the error toast happen inside
        // createUser.
        binding!!.createButton.setOnClickListener(true){
            homeFragmentViewModel.createUser(
                requireContext(),
                binding!!.editText.text.toString()
            )
        }

        // This button is shown only after userCreated becomes true, as set by the observer above.
        binding!!.nextButton.setOnClickListener(true){
            findNavController().navigate(R.id.action_user_create_fragment_to_chatFragment)
        }
    }



    /**
     * Configures the dialog with threshold 3 and session 2; feedback submitted from its form is
     * only logged.
     */
    fun askForRatings() {
        RatingDialog.Builder(requireContext())
            .icon(R.mipmap.ic_launcher)
            .threshold(3)
            .session(2)
            .onRatingBarFormSubmit { feedback ->
                Log.i("submitted", "onRatingBarFormSubmit: $feedback")
            }.build().show()
    }
}
