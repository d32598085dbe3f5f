package lpr

/**
 * What an LPR job announces to the printer's queue: the job number (its last three digits name the
 * control and data files) and the host name written into the control file.
 */
class LprJobInfo {
    var jobNumber: Int = 0
    var hostName: String = ""
}
