package girlfriend.ai.chat.pojo

/**
 * The chat API's reply text, unchanged.
 */
data class MessagePojo(val message:String)
