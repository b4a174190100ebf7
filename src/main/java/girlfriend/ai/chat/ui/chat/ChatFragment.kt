/*
 * Shows a paged chat screen whose messages come from a Room DAO through ChatFragmentViewModel, and
 * tracks a message quota plus wait and agreement dialogs. onViewCreated does all the wiring: it
 * builds the view model, binds the send and settings buttons, observes the progress, typing and
 * two database-updated flags, and feeds the view model's paging flow into the adapter. The binding
 * is set in onCreateView, and later callbacks dereference it with !!, so they must not run before
 * that. The "left/default" counter text is rewritten at setup, after each sent message, on start
 * and when the wait dialog is dismissed.
 */
package girlfriend.ai.chat.ui.chat

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import girlfriend.ai.chat.R
import girlfriend.ai.chat.admob.Interstitial
import girlfriend.ai.chat.admob.RewardAds
import girlfriend.ai.chat.databinding.FragmentChatBinding
import girlfriend.ai.chat.room.ChatMessageDatabase
import girlfriend.ai.chat.ui.chat.dialog.AgreementDialogFragment
import girlfriend.ai.chat.ui.chat.dialog.WaitDialogFragment
import girlfriend.ai.chat.ui.chat.reclerview.ChatMessageAdapter
import girlfriend.ai.chat.ui.chat.reclerview.MainLoadStateAdapter
import girlfriend.ai.chat.utils.Utils
import girlfriend.ai.chat.utils.setOnClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements the callback interfaces of both dialogs it shows, so those dialogs can report
 * dismissal and agreement back here.
 */
class ChatFragment : Fragment(), WaitDialogFragment.CallBackListener, AgreementDialogFragment.CallBackIAgreeDialog {

    private var adapter: ChatMessageAdapter? = null
    /**
     * Holds whichever dialog was shown last, because both showWaitDialog and showAgreementDialog
     * assign it.
     */
    var dialogFragment: DialogFragment? = null
    var dialogAgreementFragment: DialogFragment?=null
    var binding: FragmentChatBinding?=null
    private var interstitialAds:Interstitial?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false)
        // The background is set on the activity window, not on this fragment's view, so it stays
        // on the window after this fragment is gone.
        activity?.window?.setBackgroundDrawableResource(R.drawable.ai_girl_image_2)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireNotNull(this.activity).application
        val dataSource = ChatMessageDatabase.getInstance(application).chatMessageDao
        RewardAds.loadAds(requireActivity())
        interstitialAds= Interstitial(requireContext())
        if(interstitialAds!!.isAdLoaded()){
            interstitialAds!!.showAd(requireActivity())
        }
        showAgreementDialog()
        val viewModelFactory = ChatFragmentViewModelFactory(dataSource, application)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(
            ChatFragmentViewModel::class.java
        )
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.chatFragmentViewModel = viewModel
        // Empty input only shows a toast. Whitespace-only text such as "  " is not empty and is
        // sent. The box is cleared in both cases.
        binding!!.sendButton.setOnClickListener(true){
            var bodyOfMessage=binding!!.chatEditBox.text.toString()
            if (bodyOfMessage.isEmpty()){
                Toast.makeText(requireContext(), getString(R.string.empty_message), Toast.LENGTH_SHORT).show()
            }else{
                viewModel.sendMessage(requireContext(),bodyOfMessage)
            }
            binding!!.chatEditBox.setText("")
        }
        binding!!.settingButton.setOnClickListener(true){
            findNavController().navigate(R.id.action_chatFragment_to_settingFragment)
        }
        viewModel.progress.observe(viewLifecycleOwner) {
            if (it) binding!!.progressBar.visibility = View.VISIBLE else binding!!.progressBar.visibility =
                View.INVISIBLE
        }
        viewModel.typingStatus.observe(viewLifecycleOwner) {
            if (it) binding!!.typingText.visibility = View.VISIBLE else binding!!.typingText.visibility =
                View.INVISIBLE
        }
        adapter = ChatMessageAdapter()
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // With reverseLayout, adapter position 0 is drawn at the bottom. This is why the insert
        // observer below scrolls to position 0.
        linearLayoutManager.reverseLayout = true
        // Fires after the user's message is stored. It reloads the paged list, acknowledges the
        // flag to the view model and takes one from the quota, so 10 left becomes 9. When Utils
        // decides it is time, it shows the full-screen wait dialog and records the time of this
        // message.
        viewModel.dataBaseUpdatedBoyMsg
                .observe(viewLifecycleOwner) {
                    if (it) {
                        hideKeyboard(this)
                        adapter?.notifyDataSetChanged()
                        adapter?.refresh()
                        // Tells the view model this update was handled, once the list refresh has
                        // been requested.
                        viewModel.databaseActionTakenBoy()
                        Utils.setNoMessageLeft(requireContext(),Utils.getNoMessageLeft(requireContext())-1)
                        if (Utils.showDialogOrNot(requireContext())){
                            showWaitDialog()
                            dialogFragment?.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            Utils.setTimeOfLastMessage(requireContext())
                        }
                        binding!!.messageLeftText.setText("${Utils.getNoMessageLeft(requireContext())}/${Utils.defaultNoMessage}")
                    }
                }
        viewModel.dataBaseUpdatedGirlMsg
                .observe(viewLifecycleOwner) {
                    if (it) {
                        adapter?.notifyDataSetChanged()
                        adapter?.refresh()
                        viewModel.databaseActionTakenGirl()
                    }
                }
        // Scroll to the newest message when only a few items were inserted
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // A sent message or a reply inserts only one or two rows, so the list scrolls to
                // the newest. Larger inserts, such as a page of 20 loaded by paging, leave the
                // scroll position alone.
                if (itemCount <= 2) {
                    linearLayoutManager.smoothScrollToPosition(binding!!.recyclerView, null, 0)
                }
            }
        })
        binding!!.recyclerView.layoutManager = linearLayoutManager
        // The adapter is wrapped with a footer that shows the paging load state, so the wrapper,
        // not the raw adapter, is attached.
        binding!!.recyclerView.adapter = adapter?.withLoadStateFooter(MainLoadStateAdapter())
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when a newer PagingData arrives. The
            // collection is tied to the view lifecycle, so it stops when the view is destroyed.
            viewModel.data.collectLatest {
                adapter?.submitData(it)
            }
        }
        val milliSecLeft = Utils.getTimeLeftToAllowResendMessage(requireContext())
        val milliSecPassedToday = Utils.milliSecWaitTime - milliSecLeft
        // Suppose the wait time is 1000 and the time left is 1500. Then 1000 - 1500 = -500, which
        // is negative, so the message and reward-ad quotas are reset to their defaults. When the
        // result is zero or more, the wait dialog may show instead.
        if (milliSecPassedToday < 0) {
            Utils.setNoMessageLeft(requireContext(),Utils.defaultNoMessage)
            Utils.setNoRewardAdsLeft(requireContext(), Utils.defaultNoRewardAds)
        } else {
            if (Utils.showDialogOrNot(requireContext())) {
                showWaitDialog()
            }
        }
        binding!!.messageLeftText.setText("${Utils.getNoMessageLeft(requireContext())}/${Utils.defaultNoMessage}")
        handleBackButton()
    }

    /**
     * The root view is made focusable and given focus so that key events reach its listener. A
     * released back key is consumed by returning true, which stops it here. Any other key returns
     * false and passes through.
     */
    private fun handleBackButton() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            Log.i("16842961", "keyCode: $keyCode")
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                Log.i("16842961", "onKey Back listener is working!!!")
                return@setOnKeyListener true
            }
            false
        }
    }
    /**
     * Uses the fragment view's window token. If the view is already gone, nothing happens.
     */
    private fun hideKeyboard(fragment: Fragment) {
        fragment.view?.let {
            fragment.activity?.hideKeyboard(it)
        }
    }

    fun Activity.hideKeyboard() {
        // When nothing has focus, a new View is created and passed in place of a focused one.
        hideKeyboard(currentFocus ?: View(this))
    }

    private fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
    /**
     * A fresh WaitDialogFragment is made on every call. It is not cancelable, so back presses and
     * outside taps do not close it.
     */
    private fun showWaitDialog() {
        dialogFragment=WaitDialogFragment()
        dialogFragment!!.isCancelable=false
        dialogFragment!!.show(childFragmentManager,"")

    }
    /**
     * Shown only until the stored agreement flag is true. It also replaces whatever dialogFragment
     * held before.
     */
    private fun showAgreementDialog(){
        if (!Utils.getUserAgreeWithTerms(requireContext())){
            dialogFragment=AgreementDialogFragment()
            dialogFragment!!.isCancelable=false
            dialogFragment!!.show(childFragmentManager,"")
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the full-screen size to the held dialog and refreshes the counter, which may
        // have changed while the fragment was stopped.
        dialogFragment?.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding!!.messageLeftText.setText("${Utils.getNoMessageLeft(requireContext())}/${Utils.defaultNoMessage}")
    }

    override fun onResume() {
        super.onResume()
        // The list reloads every time the fragment resumes, for example after navigating back from
        // the settings screen.
        adapter?.notifyDataSetChanged()
        adapter?.refresh()
    }

    override fun onDismissDialog() {
        // Rereads the stored count when the wait dialog reports that it was dismissed.
        binding!!.messageLeftText.setText("${Utils.getNoMessageLeft(requireContext())}/${Utils.defaultNoMessage}")
    }

    override fun onUserAgreed() {
        // Persists the agreement, so showAgreementDialog skips the dialog on later visits.
        Utils.setUserAgreeWithTerms(requireContext(), true)

    }

}
