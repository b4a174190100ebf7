/*
 * Shows the settings screen. onCreateView inflates the data-bound layout. onViewCreated then
 * builds a SettingFragmentViewModel from the chat message DAO and the application, binds it to the
 * layout and observes its LiveData. The progress value shows or hides the progress bar, and a true
 * navigate value opens user creation. Button clicks go to the view model or to Utils. The language
 * spinner is filled from the view model, preselects the stored language and writes each new choice
 * back through Utils.
 */
package girlfriend.ai.chat.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import girlfriend.ai.chat.R
import girlfriend.ai.chat.databinding.FragmentSettingBinding
import girlfriend.ai.chat.repository.Repository
import girlfriend.ai.chat.room.ChatMessageDatabase
import girlfriend.ai.chat.utils.Utils
import girlfriend.ai.chat.utils.setOnClickListener
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SettingFragment : Fragment() {


    /**
     * Set in onCreateView and then used with !! in later callbacks, so those callbacks rely on
     * onCreateView having run first. Nothing here sets it back to null.
     */
    var binding: FragmentSettingBinding? = null

    private var viewModelJob: CompletableJob = Job()

    private var _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean>
        get() = _progress

    private val repository: Repository = Repository()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_setting, container,
            false
        )

        return binding!!.root

    }

    /**
     * Property initializers run in declaration order when the fragment is constructed, so
     * viewModelJob already exists here. Cancelling that job cancels every coroutine started in
     * this scope.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireNotNull throws if the fragment is not attached to an activity.
        val app = requireNotNull(this.activity).application
        val dataSource = ChatMessageDatabase.getInstance(app).chatMessageDao
        val viewModelFactory = SettingFragmentViewModelFactory(dataSource, app)
        // The provider is scoped to this fragment and returns an existing view model if there is
        // one. The factory is used only to create the first instance.
        val viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(SettingFragmentViewModel::class.java)

        // Lets binding expressions observe LiveData only while the fragment's view is alive.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.settingFragmentViewModel = viewModel

        // These observers do nothing, but observing keeps the LiveData active while the view is
        // started.
        viewModel.userData.observe(viewLifecycleOwner, Observer {

        })

        viewModel.userCreated.observe(viewLifecycleOwner, Observer {

        })

        viewModel.progress.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding!!.progressBar.visibility = View.VISIBLE

            } else {
                // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
                binding!!.progressBar.visibility = View.INVISIBLE
            }

        })

        // The observer acts only on true, and navigationCompleted is called right after each
        // navigation.
        viewModel.navigate.observe(viewLifecycleOwner, Observer {
            if (it) {
                navigateToUserCreation()
                viewModel.navigationCompleted()
            }
        })



        binding!!.deleteChat.setOnClickListener(true) {
            viewModel.deleteChat(context = requireContext())


        }


        binding!!.deleteUser.setOnClickListener(true) {
            // Passes the stored user ID so the view model knows which user to delete.
            viewModel.deleteUser(context = requireContext(),Utils.getUserID(requireContext()))
        }

        binding!!.privacyPolicyButton.setOnClickListener(true) {
            viewModel.openPrivacyPolicyDialog(context = requireContext())
        }


        binding!!.rateAppButton.setOnClickListener(true) {
            Utils.openAppInPlayStore(context = requireContext())
        }

        binding!!.shareAppButton.setOnClickListener(true) {
            Utils.shareApplication(context = requireContext())
        }

        setUpSpinner(viewModel)

    }


    /**
     * The items come from loadItems, and preselection depends on them matching the labels built by
     * LanguageEnum.enumToLanguageFullName.
     */
    private fun setUpSpinner(settingFragmentViewModel: SettingFragmentViewModel) {

        val data = settingFragmentViewModel.loadItems()
        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(requireContext(), R.layout.spinner_item, data)
        binding!!.languageSpinner.setAdapter(adapter)

        //set current language
        val languageEnum = LanguageEnum.toEnum(Utils.getLanguage(requireContext()))
        val enumToLanguageFullName = LanguageEnum.enumToLanguageFullName(languageEnum!!)
        val position = adapter.getPosition(enumToLanguageFullName)
        binding!!.languageSpinner.setSelection(position)

        // The listener is attached after setSelection, but Spinner can still deliver that initial
        // selection to onItemSelected once it is laid out.
        binding!!.languageSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Saves the selected item's text, i.e. the full label such as "ZH-Mandarin", not
                // the bare code.
                Utils.setLanguage(requireContext(), binding!!.languageSpinner.selectedItem.toString())

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

    }

    /**
     * Runs from the navigate observer and follows the navigation graph action from settings to
     * user creation.
     */
    private fun navigateToUserCreation() {
        findNavController().navigate(R.id.action_settingFragment_to_user_create_fragment)
    }


}
