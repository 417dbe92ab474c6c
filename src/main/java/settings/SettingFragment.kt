/*
 * Concrete settings screen that uses BaseSettingFragment's behaviour without adding anything.
 */
package settings

class SettingFragment : BaseSettingFragment()
