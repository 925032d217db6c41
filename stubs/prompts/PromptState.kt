// Stands in for a renamed prompt dialog's state.
package prompts

interface PromptState
