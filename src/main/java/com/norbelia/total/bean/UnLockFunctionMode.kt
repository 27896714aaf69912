/*
 * Lists two unlock modes, All and OnlyIntegral.
 */
package com.norbelia.total.bean

enum class UnLockFunctionMode {
    All,
    OnlyIntegral,
}
