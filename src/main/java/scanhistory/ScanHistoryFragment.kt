/*
 * A concrete, instantiable form of ScanHistoryBaseFragment that adds no behaviour.
 */
package scanhistory

class ScanHistoryFragment : ScanHistoryBaseFragment()
