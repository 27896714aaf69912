/*
 * The debug page's endpoints (AGDebugRepository); the page calls none yet. NetModule creates it on
 * the app's Retrofit.
 */
package com.norbelia.total.interfacee.net

interface AGDebugApi
