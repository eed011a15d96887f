package com.cyrilio.antivirusv2.base

/** The cleaning screens' base is the program's BaseFragment. */
typealias BaseCleanFragment<B> = BaseFragment<B>
