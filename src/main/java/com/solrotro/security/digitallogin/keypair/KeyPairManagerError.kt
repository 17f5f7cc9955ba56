/*
 * An Error, not an Exception, that carries its ErrorType and uses that type's msg as its message.
 */
package com.solrotro.security.digitallogin.keypair

class KeyPairManagerError(val errorType: ErrorType) : Error(errorType.msg)
