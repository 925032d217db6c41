// Stands in for a renamed Dagger factory type of the payment libraries' generated graph.
package app.di

import inject.LazyProvider

interface DiProvider : LazyProvider
