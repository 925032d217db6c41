// Stand-in for the renamed context an action request is built for (handed on unchanged).
package R

interface ActionContext
