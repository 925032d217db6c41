// Stand-in for the renamed payment-library API service over its repository.
package net.api

open class ApiService(val repository: app.repository.RepositoryImpl)
