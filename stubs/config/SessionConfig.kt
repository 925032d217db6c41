// Stands in for the renamed Financial Connections session configuration a pane keeps.
package config

interface SessionConfig
