// Names the email sign-in view model as the email-link listener imports it (see app.emailflow).
package app.auth.emailflow

typealias EmailFlowHandler = app.emailflow.EmailFlowHandler
