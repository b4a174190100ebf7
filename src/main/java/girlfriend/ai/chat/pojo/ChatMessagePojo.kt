package girlfriend.ai.chat.pojo

/**
 * One chat line; asEntity keeps name and message but drops index.
 */
data class ChatMessagePojo(val index: Int, val name: String, val message:String)
