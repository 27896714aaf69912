/*
 * Conversation message whose snake_case JSON keys map to fields through Gson names, plus an avatar
 * computed from the admin flag.
 */
package com.norbelia.total.bean

import com.norbelia.total.utils.AGV2UserUtils
import com.google.gson.annotations.SerializedName

data class ConversationDto(
    val id: Int,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("feedback_id")
    val feedBackId: Int,
    @SerializedName("is_admin")
    val isAdmin: Int,
    val message: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
) {

    val avatar: String
        get() {
            // An isAdmin value of 1 yields an empty avatar; any other value asks AGV2UserUtils
            // again on every read.
            return if (isAdmin == 1) {
                ""
            } else {
                AGV2UserUtils.getAvatar()
            }

        }
}
