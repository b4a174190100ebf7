/*
 * Integer ids for bindable variables; DataBinderMapperImpl maps these same values back to their
 * names.
 */
package girlfriend.ai.chat;

public class BR {
    public static final int _all = 0;
    public static final int chatFragmentViewModel = 1;
    public static final int homeFragmentViewModel = 2;
    public static final int settingFragmentViewModel = 3;
    public static final int splashFragmentViewModel = 4;
}
