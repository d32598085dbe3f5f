/*
 * Searches the combined supported and unsupported model catalogue by a typed query. Each model
 * name is precomputed into three forms: a lowercase key without hyphens or spaces, a
 * digit-oriented form and an uppercase letter form. searchModels normalises the query and either
 * returns every model or hands the query to getFilteredDevices. That method matches on digits
 * alone or builds a letter-then-number pattern, and lists prefix matches before inner matches,
 * each group sorted by name.
 */
package com.obvovan.mfc.ralvirex.model.setup

import com.galbeza.bloomsdk.wlansetup.Model
import com.obvovan.mfc.ralvirex.extension.removeSubstrings as remove

import java.util.Locale

object SetupDeviceSearchUtil {
    private const val FORMAT_REGEX = "%s[0-9A-Z]*%s"
    private const val REGEX_MARK = "[0-9a-zA-Z\\s-]"
    private const val REGEX_NUMBER = "[a-zA-Z\\s-]"
    private const val REGEX_LETTER = "[\\s|-]"

    /**
     * Sorting before associate keeps the map's iteration in name order, so the all-models results
     * come out sorted; names that collapse to the same key keep only the later model.
     */
    private val allModel: Map<String, Model> = (SupportModels.models + NoSupportModels.models)
        .sortedBy { it.name }
        .associate { it.name.remove("-", " ").lowercase(Locale.US) to it }

    private var deviceMap: Map<String, DeviceObj> = allModel.values.associate { device ->
        val numberName = device.name.replace(REGEX_NUMBER.toRegex(), "")
        val letterName = device.name.replace(REGEX_LETTER.toRegex(), "")
            .uppercase(Locale.US)

        device.name to DeviceObj(numberName, letterName, device)
    }

    fun searchModels(word: String): List<Model> {
        // Hyphens and spaces are ignored when matching model names.
        val queryWord = word.remove("-", " ").lowercase(Locale.US)
        return if (queryWord.isEmpty()) {
            allModel.values.toList()
        } else {
            getFilteredDevices(queryWord)
        }
    }

    private fun getFilteredDevices(queryWord: String): List<Model> {
        val list: MutableList<Model> = mutableListOf()
        // Any character other than a letter, digit, whitespace or hyphen makes the result empty.
        if (queryWord.replace(REGEX_MARK.toRegex(), "").isNotEmpty()) {
            return list
        } else {
            val formatedText = (queryWord.replace(REGEX_LETTER.toRegex(), "")).uppercase(Locale.US)

            // This can be empty when the query held only whitespace other than plain spaces, such
            // as tabs.
            if (formatedText.isEmpty()) {
                return allModel.values.toList()
            } else if (formatedText.isNumeric()) {
                val resultFirstMatch = mutableListOf<Model>()
                val resultMatch = mutableListOf<Model>()
                deviceMap.values.forEach {
                    if (it.numberName.startsWith(formatedText)) {
                        resultFirstMatch.add(it.device)
                    } else if (it.numberName.contains(formatedText)) {
                        resultMatch.add(it.device)
                    }
                }
                list.addAll(resultFirstMatch.sortDeviceList())
                list.addAll(resultMatch.sortDeviceList())
            } else {
                val resultFirstMatch = mutableListOf<Model>()
                val resultMatch = mutableListOf<Model>()
                val firstTextString = formatedText.getFirstLetterString()
                val firstNumberString = formatedText.getFirstNumberString()
                // Example: "MFC7" gives "MFC[0-9A-Z]*7", while "7MFC" gives "7[0-9A-Z]*MFC". Only
                // the first letter run and the first digit run are used, so "MFC7A" also searches
                // for "MFC[0-9A-Z]*7".
                val regex = if (formatedText.substring(0, 1).isNumeric()) {
                    String.format(Locale.US, FORMAT_REGEX, firstNumberString, firstTextString)
                } else {
                    String.format(Locale.US, FORMAT_REGEX, firstTextString, firstNumberString)
                }

                // Anchored matches go first; the unanchored regex then catches the pattern
                // anywhere in letterName.
                val fullRegex = "^$regex"
                deviceMap.values.forEach {
                    if (Regex(fullRegex).containsMatchIn(it.letterName)) {
                        resultFirstMatch.add(it.device)
                    } else if (Regex(regex).containsMatchIn(it.letterName)) {
                        resultMatch.add(it.device)
                    }
                }
                list.addAll(resultFirstMatch.sortDeviceList())
                list.addAll(resultMatch.sortDeviceList())
            }
        }

        return list
    }

    /**
     * Returns the first maximal run of non-digit characters, e.g. "12AB3C" gives "AB"; the result
     * is empty when every character is a digit.
     */
    private fun String.getFirstLetterString(): String {
        val strirng = this.toCharArray()
        var beginInt = -1
        var endInt = -1
        for (index in strirng.indices) {
            if (!strirng[index].toString().isNumeric()) {
                if (beginInt == -1) {
                    beginInt = index
                }
                endInt = index
            } else if (beginInt != -1) {
                break
            }
        }
        return if (beginInt != -1) {
            this.substring(beginInt, endInt + 1)
        } else {
            ""
        }
    }

    /**
     * Mirrors the letter scan for digit runs: "12AB3C" gives "12"; the result is empty when there
     * is no digit.
     */
    private fun String.getFirstNumberString(): String {
        val strirng = this.toCharArray()
        var beginInt = -1
        var endInt = -1
        for (index in strirng.indices) {
            if (strirng[index].toString().isNumeric()) {
                if (beginInt == -1) {
                    beginInt = index
                }
                endInt = index
            } else if (beginInt != -1) {
                break
            }
        }
        return if (beginInt != -1) {
            this.substring(beginInt, endInt + 1)
        } else {
            ""
        }
    }

    private fun String.isNumeric(): Boolean {
        return this.toIntOrNull() != null
    }

    private fun List<Model>.sortDeviceList(): List<Model> {
        return if (this.size <= 1) {
            this
        } else {
            this.sortedBy { it.name }
        }
    }

    /**
     * Keeps the precomputed search forms next to the model so they are not rebuilt for each query.
     */
    data class DeviceObj(val numberName: String, val letterName: String, val device: Model)
}
