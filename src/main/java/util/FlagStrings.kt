package util

/** A switch as the app's status JSON reports it: "Y" when on, "N" when off or unknown. */
fun Boolean?.toFlagString(): String = if (this == true) "Y" else "N"
