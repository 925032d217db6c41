// Stands in for a renamed payment sheet state the sheet's lowered holder takes and keeps unread.
package flow

interface ScreenConfig
