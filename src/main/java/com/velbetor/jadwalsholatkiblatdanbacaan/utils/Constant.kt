/*
 * Holds one mutable counter that lives as long as the process.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.utils

object Constant {
    var ADS_COUNT = 0
}
