package com.norbelia.total.pagesource
