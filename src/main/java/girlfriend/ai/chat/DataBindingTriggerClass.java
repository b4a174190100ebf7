/*
 * Declares an empty public class that holds no fields or methods.
 */
package girlfriend.ai.chat;

public class DataBindingTriggerClass {
}
