/*
 * Base of the order screens. They lay out their own toolbar and use what AGBaseActivity offers
 * (loading dialog, edge-to-edge padding of getEdgeToEdgeFlexView).
 */
package com.norbelia.total.activity.order

import com.norbelia.total.activity.base.AGBaseActivity

open class AGSupperActivity : AGBaseActivity()
