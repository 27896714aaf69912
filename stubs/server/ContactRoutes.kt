/*
 * Part of the backend replacement (stubs/server): AGContactApi, the support contacts an app shows
 * (QQ group, WeChat, e-mail). One fixed entry for every package; plain placeholder values.
 */
package server

object ContactRoutes : Area {
    override fun routes(r: Router) {
        r.get("/api/v1/admin/app/contact/getWechatAndQQ") { _ ->
            ok(linkedMapOf(
                "qq" to "100000001",
                "showOneLineChat" to false,
                "wechat" to "support_service",
                "email" to "support@mail.example",
                "chatOneLineUrl" to "",
            ))
        }
    }
}
