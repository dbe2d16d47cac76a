// Stand-in for the phone's system, for the start command: the installed app signed with the project's key, the package
// manager reading an APK's v1 signature where Robolectric's parse can't, and a geocoder that knows the steps' addresses.
package com.qihoo.qihooloannavigation

import android.app.ApplicationPackageManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowPackageManager
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.jar.JarFile

/** The project's signing key (README): a keytool PKCS12 keystore in src/test, alias and password `miaojie`. */
object SigningKey {
    val entry: KeyStore.PrivateKeyEntry by lazy {
        val password = "miaojie".toCharArray()
        KeyStore.getInstance("PKCS12").apply { File("src/test/signing/miaojie.p12").inputStream().use { load(it, password) } }
                .getEntry("miaojie", KeyStore.PasswordProtection(password)) as KeyStore.PrivateKeyEntry
    }

    /** The installed package carries the key's certificate, as an app built and signed by this project does. */
    fun sign(packageManager: ShadowPackageManager, packageName: String) {
        packageManager.getInternalMutablePackageInfo(packageName).signatures = arrayOf(Signature(entry.certificate.encoded))
    }
}

/** The package manager: an archive's signatures, where Robolectric can't parse them, from its verified v1 (JAR) signature. */
@Implements(ApplicationPackageManager::class, isInAndroidSdk = false)
class PhonePackageManager : ShadowApplicationPackageManager() {
    @Implementation
    @Suppress("DEPRECATION")
    override fun getPackageArchiveInfo(archiveFilePath: String, flags: Int): PackageInfo? =
            super.getPackageArchiveInfo(archiveFilePath, flags) ?: if (flags and PackageManager.GET_SIGNATURES == 0) null
            else super.getPackageArchiveInfo(archiveFilePath, flags and PackageManager.GET_SIGNATURES.inv())?.apply {
                signatures = v1Certificates(File(archiveFilePath)).map { Signature(it.encoded) }.toTypedArray()
            }

    /** The signer's certificates when every entry is signed by the same signer and verifies; none otherwise. */
    private fun v1Certificates(apk: File): List<Certificate> = try {
        JarFile(apk, true).use { jar ->
            val signers = jar.entries().toList().filter { !it.isDirectory && !it.name.startsWith("META-INF/") }.map { entry ->
                jar.getInputStream(entry).use { it.readBytes() } // reading the entry checks its digest
                entry.codeSigners?.map { it.signerCertPath.certificates[0] }?.toSet().orEmpty()
            }
            signers.firstOrNull()?.takeIf { first -> first.isNotEmpty() && signers.all { it == first } }?.toList().orEmpty()
        }
    } catch (e: SecurityException) {
        emptyList()
    } catch (e: IOException) {
        emptyList()
    }
}

/** The geocoder: the address that a `location` step gave for its fix, else none. */
@Implements(Geocoder::class)
class PhoneGeocoder {
    companion object {
        val addresses = HashMap<Pair<Double, Double>, Address>()
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOfNotNull(addresses[latitude to longitude]).take(maxResults)
}
