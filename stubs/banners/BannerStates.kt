// Stand-ins for renamed states of banner, notice and alert composables; nothing reads their members.
package banners

open class AlertState

open class BannerState

open class NoticeState
