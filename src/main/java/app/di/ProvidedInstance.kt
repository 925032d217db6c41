package app.di

/** What app.jalrivik.ProviderFactory makes for every kind but 0; callers keep it and read nothing. */
class ProvidedInstance
