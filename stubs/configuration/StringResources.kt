// Stands in for the payment sheet's primary-button label config under its renamed package: the
// same class as sheet.StringResources.
package configuration

typealias StringResources = sheet.StringResources
