// Stands in for the renamed Compose platform text input request a session is started for.
package app.textinput

interface InputRequest
