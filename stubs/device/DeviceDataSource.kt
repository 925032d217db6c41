// Stands in for the 3-D Secure 2 SDK's source of device data.
package device

interface DeviceDataSource
