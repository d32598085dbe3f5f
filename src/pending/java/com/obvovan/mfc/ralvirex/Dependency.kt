package com.obvovan.mfc.ralvirex

import org.koin.dsl.module

/**
 * Builds a new Koin module each time it is called.
 */
fun getModels() = module {
    declaration()
}

fun getViewModels() = module {
    viewDeclaration()
}

/**
 * The loggers module needs the App for file locations and the package version name.
 */
fun getLoggers(app: App) = module {
    loggersDeclaration(app)
}
