// Stand-in for the platform's marker of classes that tests may mock.
package ai.grazie.utils

annotation class Mockable
