/*
 * Resolves bindings for six layouts. A layout resource id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local index from 1 to 6, then the root view's tag is checked
 * against the expected "layout/<name>_0" string before the matching binding class is built.
 * getLayoutId works in the reverse direction, from tag to resource id, and convertBrIdToString
 * turns BR ids back into field names. All tables are filled once in static initializers and shared
 * by every instance.
 */
package girlfriend.ai.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import girlfriend.ai.chat.databinding.FragmentChatBindingImpl;
import girlfriend.ai.chat.databinding.FragmentHomeBindingImpl;
import girlfriend.ai.chat.databinding.FragmentSettingBindingImpl;
import girlfriend.ai.chat.databinding.FragmentSplashBindingImpl;
import girlfriend.ai.chat.databinding.RecyclerViewItemBoyBindingImpl;
import girlfriend.ai.chat.databinding.RecyclerViewItemGirlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTCHAT = 1;
    private static final int LAYOUT_FRAGMENTHOME = 2;
    private static final int LAYOUT_FRAGMENTSETTING = 3;
    private static final int LAYOUT_FRAGMENTSPLASH = 4;
    private static final int LAYOUT_RECYCLERVIEWITEMBOY = 5;
    private static final int LAYOUT_RECYCLERVIEWITEMGIRL = 6;
    /**
     * Maps each bound layout resource id to the local index that the switch in getDataBinder uses;
     * capacity 6 matches the six entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_item_boy, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_item_girl, 6);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an id not in the table, so any layout without a binding
        // takes the null return below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The root's tag identifies the layout variant; without it no binding can be chosen, so
        // this throws instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its own "_0" tag. For example, R.layout.fragment_chat gives index
        // 1, and a root tagged "layout/fragment_chat_0" produces a FragmentChatBindingImpl, while
        // any other tag throws.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/fragment_chat_0".equals(tag)) {
                    return new FragmentChatBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
            case 2:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_setting_0".equals(tag)) {
                    return new FragmentSettingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_splash_0".equals(tag)) {
                    return new FragmentSplashBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            case 5:
                if ("layout/recycler_view_item_boy_0".equals(tag)) {
                    return new RecyclerViewItemBoyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recycler_view_item_boy is invalid. Received: " + tag);
            case 6:
                if ("layout/recycler_view_item_girl_0".equals(tag)) {
                    return new RecyclerViewItemGirlBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recycler_view_item_girl is invalid. Received: " + tag);
            // The lookup only yields 1 to 6, so this branch is not reached for table entries, but
            // the method still needs a return here.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Handles layouts passed as several root views; a null or empty array has nothing to bind.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Only the first root's tag is checked. No case here builds a binding, so even a valid tag
        // leads to null.
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Reverse lookup from tag to layout id; a null tag, or one not listed in
        // InnerLayoutIdLookup, yields 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside 0 to 4, so an unknown BR id comes back as
        // null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single dependency, the mapper from
        // androidx.databinding.library.baseAdapters.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Index-to-name table that mirrors the BR constants, for example 1 maps to
     * "chatFragmentViewModel".
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "chatFragmentViewModel");
            sKeys.put(2, "homeFragmentViewModel");
            sKeys.put(3, "settingFragmentViewModel");
            sKeys.put(4, "splashFragmentViewModel");
        }
    }

    /**
     * Tag-to-resource table whose keys are the same strings the switch in getDataBinder accepts,
     * so both must be edited together.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(6);

        static {
            sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
            sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
            sKeys.put("layout/recycler_view_item_boy_0", R.layout.recycler_view_item_boy);
            sKeys.put("layout/recycler_view_item_girl_0", R.layout.recycler_view_item_girl);
        }
    }
}
