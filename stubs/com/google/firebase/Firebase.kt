// Replacement for com.google.firebase:firebase-common (not served by a registry): the Firebase
// entry object that the analytics extension hangs off. Only the members the app calls.
package com.google.firebase

object Firebase
