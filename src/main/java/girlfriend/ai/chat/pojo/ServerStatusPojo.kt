/*
 * Holds one status string, as returned for the server status.
 */
package girlfriend.ai.chat.pojo

data class ServerStatusPojo(val status:String)
