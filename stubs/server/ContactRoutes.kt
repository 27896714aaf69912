/*
 * Part of the backend replacement (stubs/server): AGContactApi, the support contacts an app shows
 * (QQ group, WeChat, e-mail, an online chat). Each package has its own entry, set by the operator
 * (tests: Backend.withState { ContactRoutes.contacts[pkg] = ... }); a package with none gets
 * plain placeholder values made from its name.
 */
package server

object ContactRoutes : Area {
    data class Contact(
        val qq: String, val wechat: String, val email: String,
        val showOneLineChat: Boolean = false, val chatOneLineUrl: String = "",
    )

    val contacts = mutableMapOf<String, Contact>()

    override fun reset() = contacts.clear()

    override fun routes(r: Router) {
        r.get("/api/v1/admin/app/contact/getWechatAndQQ") { call ->
            val pkg = call.require("package_name")
            val c = contacts.getOrPut(pkg) {
                Contact("1" + (pkg.hashCode().toLong() and 0xFFFFFFF).toString().padStart(8, '0'),
                    pkg.substringAfterLast('.') + "_service", "support@" + pkg.split('.').reversed().joinToString(".") + ".example")
            }
            ok(linkedMapOf(
                "qq" to c.qq,
                "showOneLineChat" to c.showOneLineChat,
                "wechat" to c.wechat,
                "email" to c.email,
                "chatOneLineUrl" to c.chatOneLineUrl,
            ))
        }
    }
}
