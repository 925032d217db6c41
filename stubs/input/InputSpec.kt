// Stands in for the text input settings (keyboard and text style) of a form field.
package input

interface InputSpec
