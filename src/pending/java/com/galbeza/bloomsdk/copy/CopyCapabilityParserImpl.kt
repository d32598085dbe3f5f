/*
 * Turns an XML Schema document that describes a device's copy settings into a CopyCapability
 * holding options, option groups and validation rules. parse first clears every shared map, then
 * fills them in several passes over the DOM: validation groups, combinations, then simple types,
 * complex types and groups. Next it removes the Executive paper size for the device names in the
 * companion array. Finally it reads the IoCopy complex type and builds options from the maps. The
 * maps are instance state, so one parser instance must not run two parses at once.
 */
package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.copy.option.CombinationValue
import com.galbeza.bloomsdk.copy.option.CopyOption
import com.galbeza.bloomsdk.copy.option.CopyOptionBooleanValue
import com.galbeza.bloomsdk.copy.option.CopyOptionGroup
import com.galbeza.bloomsdk.copy.option.CopyOptionIntegerRangeValue
import com.galbeza.bloomsdk.copy.option.CopyOptionIntegerValue
import com.galbeza.bloomsdk.copy.option.CopyOptionStringValue
import com.galbeza.bloomsdk.copy.option.CopyOptionValue
import com.galbeza.bloomsdk.copy.option.Statement
import com.galbeza.bloomsdk.copy.option.ValidationRule
import com.galbeza.bloomsdk.copy.serio.enumerateElement
import com.galbeza.bloomsdk.copy.serio.findElement

import java.io.ByteArrayInputStream

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * Holds the lookup tables as mutable fields; they are only consistent after a full parse run, and
 * each parse call resets them.
 */
internal class CopyCapabilityParserImpl : CopyCapabilityParser {

    /** element list to round up options */
    internal val options: MutableMap<String, CopyOption> = mutableMapOf()

    /** element list to round up options groups */
    internal val groups: MutableMap<String, CopyOptionGroup> = mutableMapOf()

    /** elements' default value by its type */
    internal val defaults: MutableMap<String, String> = mutableMapOf()

    /** combinationValues list */
    internal val combinationValues: MutableMap<String, MutableList<String>> = mutableMapOf()

    /**
     * Maps a type name or a "parent/child" path to the schema type it refers to, for example
     * "Group/Item" to "ItemType".
     */
    internal val typeRefs: MutableMap<String, String> = mutableMapOf()

    /**
     * For each xs:all complex type, the ordered "type/member" paths of its members;
     * parseOptionElement builds a non-exclusive group from them.
     */
    internal val typeRefValues: MutableMap<String, MutableList<String>> = mutableMapOf()

    /**
     * Enumeration values for each string-based simple type, in document order; an entry can exist
     * with an empty list.
     */
    internal val stringValues: MutableMap<String, MutableList<String>> = mutableMapOf()

    /**
     * Inclusive (min, max) bounds per integer simple type, starting at (0, 0) until min and max
     * facets override each end.
     */
    internal val integerTypes: MutableMap<String, Pair<Int, Int>> = mutableMapOf()

    /**
     * Boolean simple type names and "group/option" paths whose declared type is xs:boolean.
     */
    internal val booleanTypes: MutableList<String> = mutableListOf()

    /**
     * Option names, without the group prefix, declared in each named xs:group.
     */
    internal val groupRefs: MutableMap<String, MutableList<String>> = mutableMapOf()

    /**
     * Marks groups built from xs:choice; a group with no entry here is skipped by
     * parseOptionGroup.
     */
    internal val exclusiveGroup: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Validation rules per ValidationGroup name, taken from the root annotation.
     */
    internal val validations: MutableMap<String, MutableList<ValidationRule>> = mutableMapOf()

    /** "additional" validation group name */
    internal val additionalValidationGroup = "ADDITIONAL"

    /**
     * Combination name to its enum values, each mapping a parameter target to its value text.
     */
    internal val combinations: MutableMap<String, Map<String, Map<String, String>>> = mutableMapOf()

    /**
     * The passes must run in this order: combinations must exist before crawlTypes looks them up,
     * and ignoreIllegalParameter edits tables that crawlTypes fills. Throws
     * IllegalArgumentException when the IoCopy type or its sequence is absent.
     */
    override fun parse(deviceName: String, xml: String): CopyCapability {
        // Without this reset, entries from an earlier device's XML would leak into this result.
        clear()
        val doc = xml.createXmlDoc()
        val root = doc.documentElement
        crawlValidation(root)
        crawlCombination(root)
        crawlTypes(root)
        // Runs after all crawling so that the removals are not re-added by later passes.
        ignoreIllegalParameter(deviceName)
        return createOptions(root) ?: throw IllegalArgumentException("not expected format for CopyCapability")
    }

    private fun clear() {
        options.clear()
        groups.clear()
        defaults.clear()
        combinationValues.clear()
        typeRefs.clear()
        typeRefValues.clear()
        stringValues.clear()
        integerTypes.clear()
        booleanTypes.clear()
        groupRefs.clear()
        exclusiveGroup.clear()
        validations.clear()
        combinations.clear()
    }

    /**
     * Parses the string's bytes (Kotlin's default UTF-8) into a DOM, with external entity and DTD
     * loading switched off where the parser allows it.
     */
    private fun String.createXmlDoc(): Document {
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        // Do not resolve external entities or load external DTDs
        listOf(
            "http://xml.org/sax/features/external-general-entities",
            "http://xml.org/sax/features/external-parameter-entities",
            "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        ).forEach {
            // Each feature is set on its own so that one unsupported feature does not stop the
            // others from being applied.
            try {
                documentBuilderFactory.setFeature(it, false)
            } catch (e: ParserConfigurationException) {
                // feature not supported by this parser implementation
            }
        }
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()
        return documentBuilder.parse(ByteArrayInputStream(toByteArray()))
    }

    /**
     * Reads the root-level complex type named IoCopy. Its xs:sequence children become entries in
     * options and groups. Its appinfo supplies the version and the validation group. Returns null
     * if IoCopy or its sequence is missing.
     */
    internal fun createOptions(e: Element): CopyCapability? {
        val copyCapability = CopyCapability()
        val ioCopy = e.findElement(
            "xs:complexType",
            "name",
            "IoCopy"
        ) ?: return null
        val ioCopyChildNode = ioCopy.findElement("xs:sequence") ?: return null
        val appInfo = ioCopy.findElement("xs:annotation")?.findElement("xs:appinfo")
        if (appInfo != null) {
            val version = appInfo.findElement("Version")?.textContent ?: ""
            copyCapability.version = version
            // The chosen group's rules are followed by the ADDITIONAL group's rules; either part
            // may be empty.
            val validationGroupName = appInfo.findElement("ValidationGroup")?.getAttribute("ref")
            if (validationGroupName != null) {
                copyCapability.validations = (validations[validationGroupName].orEmpty()
                        + validations[additionalValidationGroup].orEmpty())
                    .toTypedArray()
            }
        }
        // Children other than xs:element and xs:group, and children with no name, are ignored.
        ioCopyChildNode.enumerateElement().forEach {
            val tagName = it.nodeName ?: return@forEach
            when (tagName) {
                "xs:element" -> it.parseOptionElement()
                "xs:group" -> it.parseOptionGroup()
                else -> {}
            }
        }
        // mutableMapOf keeps insertion order, so the arrays follow the order of the sequence; a
        // repeated name keeps its first position but takes the later value.
        copyCapability.options = options.values.toTypedArray()
        copyCapability.optionGroups = groups.values.toTypedArray()
        return copyCapability
    }

    /**
     * A direct option is tried first. Failing that, the type is treated as an xs:all complex type
     * and a non-exclusive group named after the element is built. Otherwise the element is only
     * logged.
     */
    private fun Element.parseOptionElement() {
        val name = getAttribute("name")
        val type = getAttribute("type")
        val def = getAttribute("default") ?: ""
        val option = createOption(name, type, def)
        if (option != null) {
            options[name] = option
        } else if (typeRefValues.containsKey(type)) {

            // Each member path such as "Type/Member" becomes an option named by that path. Members
            // whose type resolves to no known kind are dropped by mapNotNull.
            val list = typeRefValues[type] ?: return
            val group = list.mapNotNull {
                val reference = typeRefs[it] ?: ""
                val default = defaults[it] ?: ""
                createOption(it, reference, default, name, false)
            }.toTypedArray()
            groups[name] = CopyOptionGroup(name, group, false)

        } else {
            println("Unknown type: $type, name: $name")
            return
        }
    }

    /**
     * Builds a CopyOption according to the kind of the given type
     * (string, boolean, integer or combination).
     */
    private fun createOption(
        name: String,
        type: String,
        default: String,
        group: String? = null,
        exclusiveGroup: Boolean = false
    ): CopyOption? {
        println("createOption name: $name, type: $type, def: $default, group: $group")
        // The branch is chosen by which table holds the type, checked in this order: string,
        // boolean, integer, combination. A type listed in more than one table takes the first
        // match.
        return when {
            stringValues.containsKey(type) -> {
                val items = stringValues[type] ?: return null
                val option = items.map<String, CopyOptionValue> {
                    val selected = it == default
                    CopyOptionStringValue(name, group, exclusiveGroup, selected, it)
                }.toTypedArray()
                CopyOption(name, option)
            }
            booleanTypes.contains(type) -> {
                // toBoolean is true only for "true", ignoring case, so an empty or other default
                // selects the false value; the two values' selected flags are always opposite.
                val enabled = default.toBoolean()
                val trueValue = CopyOptionBooleanValue(name, group, exclusiveGroup, enabled, true)
                val falseValue = CopyOptionBooleanValue(name, group, exclusiveGroup, !enabled, false)
                CopyOption(name, arrayOf<CopyOptionValue>(trueValue, falseValue))
            }
            integerTypes.containsKey(type) -> {
                // The default must parse as an Int here, or toInt throws NumberFormatException.
                // The option carries the default value plus a separate range value.
                val value = default.toInt()
                val range = integerTypes[type] ?: return null
                val defaultValue = CopyOptionIntegerValue(name, group, exclusiveGroup, value, true)
                val rangeValue = CopyOptionIntegerRangeValue(name, group, exclusiveGroup, range.first, range.second)
                CopyOption(name, arrayOf<CopyOptionValue>(defaultValue, rangeValue))
            }
            combinationValues.containsKey(type) -> {
                // Combination defaults are looked up by the type name, from the Combination
                // element's default attribute, not from the element's own default.
                val enabled = defaults[type] ?: return null
                val combinationNames = combinationValues[type] ?: return null
                val option = combinationNames.map {
                    createCombinationValue(name, it, enabled, group, exclusiveGroup) as CopyOptionValue
                }.toTypedArray()
                CopyOption(name, option)
            }
            else -> {
                println("Unknown Option type: $type, name: $name")
                null
            }
        }
    }

    /**
     * path has the form "combination/enumValue", as stored by parseGroup and parseComplexType. For
     * "Scale/A4", the combination is "Scale" and the value name "A4". The value is selected when
     * the default equals "A4". Returns null if either lookup fails.
     */
    private fun createCombinationValue(
        option: String,
        path: String,
        default: String,
        group: String? = null,
        exclusiveGroup: Boolean = false
    ): CombinationValue? {
        val keys = path.split('/')
        val value = keys.first()
        val name = keys.last()
        val combination = combinations[value] ?: return null
        val parameters = combination[name] ?: return null
        val values = parameters.mapValues {
            // Parameter targets are resolved through typeRefs when possible, else used as type
            // names directly.
            val type = typeRefs[it.key] ?: it.key
            createCombinationParameter(type, it.value)
        }.filterValues {
            it != null
        }.mapValues {
            it.value!!
        }

        return CombinationValue(option, group, exclusiveGroup, default == name, name, values)
    }

    /**
     * Builds an unselected, ungrouped value for one combination parameter; for integers the text
     * must parse as an Int.
     */
    private fun createCombinationParameter(type: String, value: String): CopyOptionValue? {
        return when {
            stringValues.containsKey(type) -> {
                CopyOptionStringValue(type, null, false, false, value)
            }
            integerTypes.containsKey(type) -> {
                val default = value.toInt()
                CopyOptionIntegerValue(type, null, false, default, false)
            }
            booleanTypes.contains(type) -> {
                val enabled = value.toBoolean()
                CopyOptionBooleanValue(type, null, false, false, enabled)
            }
            else -> null
        }
    }

    /**
     * Builds an option group from a reference to a named xs:group. It returns early unless
     * parseGroup saw an xs:choice for that name, so groups without a choice produce nothing.
     */
    private fun Element.parseOptionGroup() {
        val groupName = getAttribute("ref")
        val exclusive = exclusiveGroup[groupName] ?: return
        val refName = groupRefs[groupName] ?: return
        // Options inside a group are named "group/option", matching the keys parseGroup used for
        // defaults and typeRefs.
        val keys = refName.map {
            groupName + "/" + it
        }
        val group = keys.mapNotNull {
            val reference = typeRefs[it] ?: it
            val default = defaults[it] ?: ""
            createOption(it, reference, default, groupName, exclusive)
        }.toTypedArray()
        groups[groupName] = CopyOptionGroup(groupName, group, exclusive)
    }


    /** Walks the tree three times: simple types, then complex types, then groups */
    internal fun crawlTypes(e: Element) {
        e.crawlSimpleType()
        e.crawlComplexType()
        e.crawlGroup()
    }

    /**
     * Recursion stops at a matching element, so matching elements nested inside another match are
     * not visited; the two crawls below work the same way.
     */
    private fun Element.crawlSimpleType() {
        if (nodeName == "xs:simpleType") {
            parseSimpleType()
        } else {
            for (child in enumerateElement()) {
                child.crawlSimpleType()
            }
        }
    }

    private fun Element.crawlComplexType() {
        if (nodeName == "xs:complexType") {
            parseComplexType()
        } else {
            for (child in enumerateElement()) {
                child.crawlComplexType()
            }
        }
    }

    private fun Element.crawlGroup() {
        if (nodeName == "xs:group") {
            parseGroup()
        } else {
            for (child in enumerateElement()) {
                child.crawlGroup()
            }
        }
    }

    /**
     * For group "G" with a choice child named "X" of type "T", this records groupRefs["G"] =
     * ["X"], typeRefs["G/X"] = "T" and exclusiveGroup["G"] = true.
     */
    private fun Element.parseGroup() {
        val name = getAttribute("name") ?: return
        val choice = findElement("xs:choice")
        if (name.isBlank()) return
        // Registered even without a choice, but exclusiveGroup stays unset, which later excludes
        // the group.
        groupRefs[name] = mutableListOf()
        if (choice == null) return
        exclusiveGroup[name] = true
        for (element in choice.enumerateElement()) {
            val optionName = element.getAttribute("name") ?: continue
            val refName = element.getAttribute("type") ?: continue
            val annotation = element.findElement("xs:annotation")
            val optionNamePath = "$name/$optionName"
            element.getAttribute("default")?.let {
                defaults[optionNamePath] = it
            }
            groupRefs[name]?.add(optionName)
            // Boolean choices are marked directly by path, because xs:boolean is never declared as
            // a simple type in the tables.
            when (refName) {
                "xs:boolean" -> booleanTypes.add(optionNamePath)
                else -> typeRefs[optionNamePath] = refName
            }
            if (annotation != null) {
                val appInfo = annotation.findElement("xs:appinfo")?.findElement("Combination")
                if (appInfo != null) {
                    val combinationName = appInfo.getAttribute("ref")
                    val combinationValues = combinations[combinationName]
                    if (combinationValues != null) {
                        // Keyed by the bare option name, and filled with "combination/value" paths
                        // for createCombinationValue. Requires crawlCombination to have run first.
                        this@CopyCapabilityParserImpl.combinationValues[optionName] = mutableListOf()
                        for (value in combinationValues) {
                            this@CopyCapabilityParserImpl.combinationValues[optionName]?.add("$combinationName/${value.key}")
                        }
                    }
                }
            }
        }
    }

    /**
     * An xs:all type records its members as "type/member" paths with their types and defaults. A
     * type without xs:all but with a Combination annotation instead lists that combination's
     * values under the type name.
     */
    private fun Element.parseComplexType() {
        val name = getAttribute("name")
        val all = findElement("xs:all")
        val annotation = findElement("xs:annotation")
        if (all != null) {
            typeRefValues[name] = mutableListOf()
            all.enumerateElement().forEach {
                val refName = it.getAttribute("name")
                val refType = it.getAttribute("type")
                val refDefault = it.getAttribute("default")
                val refNamePath = "$name/$refName"
                typeRefs[refNamePath] = refType
                typeRefValues[name]?.add(refNamePath)
                defaults[refNamePath] = refDefault
            }
        } else if (annotation != null) {
            val appInfo = annotation.findElement("xs:appinfo")?.findElement("Combination")
            if (appInfo != null) {
                val combinationName = appInfo.getAttribute("ref")
                val combinationValues = combinations[combinationName]
                if (combinationValues != null) {
                    this@CopyCapabilityParserImpl.combinationValues[name] = mutableListOf()
                    for (value in combinationValues) {
                        this@CopyCapabilityParserImpl.combinationValues[name]?.add("$combinationName/${value.key}")
                    }
                }
            }
        }
    }

    /**
     * Records a named simple type by the base of its restriction. The facets then fill it in:
     * enumerations add string values, and the min and max facets set integer bounds.
     */
    private fun Element.parseSimpleType() {
        val name = getAttribute("name")
        val restriction = findElement("xs:restriction")
        if (restriction != null) {
            when (restriction.getAttribute("base")) {
                "xs:boolean" -> booleanTypes.add(name)
                "xs:string" -> stringValues[name] = mutableListOf()
                "xs:integer" -> integerTypes[name] = Pair(0, 0)
            }
            // With minInclusive 1 and maxInclusive 99 the bounds go (0,0) to (0,99) to (1,99), or
            // the other way round, because each facet keeps the other end.
            restriction.enumerateElement().forEach {
                val tagName = it.nodeName ?: return@forEach
                when (tagName) {
                    "xs:enumeration" -> {
                        if (stringValues[name] == null) {
                            stringValues[name] = mutableListOf()
                        }
                        val instance = stringValues[name] ?: return@forEach
                        instance.add(it.getAttribute("value"))
                    }
                    "xs:maxInclusive" -> {
                        // Bounds are only updated for types whose base was xs:integer.
                        if (integerTypes[name] == null) return@forEach
                        val min = integerTypes[name]?.first ?: return@forEach
                        val max = it.getAttribute("value").toInt()
                        integerTypes[name] = Pair(min, max)
                    }
                    "xs:minInclusive" -> {
                        if (integerTypes[name] == null) return@forEach
                        val min = it.getAttribute("value").toInt()
                        val max = integerTypes[name]?.second ?: return@forEach
                        integerTypes[name] = Pair(min, max)
                    }
                }
            }
        }
    }

    /**
     * Only ValidationGroup elements directly under the root's first annotation/appinfo are read;
     * nothing happens if that path is absent.
     */
    internal fun crawlValidation(e: Element) {
        val validationGroup = e.findElement("xs:annotation")
            ?.findElement("xs:appinfo")
            ?.enumerateElement()
            ?.filter {
                it.nodeName == "ValidationGroup"
            } ?: return
        validationGroup.forEach {
            it.parseValidateGroup()
        }
    }

    /**
     * Each child element contributes the rule found in its Logic element, if it has one. The
     * operator comes from the Logic element's operator attribute.
     */
    private fun Element.parseValidateGroup() {
        val name = getAttribute("name")
        validations[name] = mutableListOf()
        enumerateElement().mapNotNull {
            it.findElement("Logic")
        }.forEach {
            val operator = it.getAttribute("operator")
            val logicProperties = it.enumerateElement().map {
                it.parseLogicProperty()
            }.toList()
            // A rule needs exactly a left and a right statement; Logic elements with any other
            // child count are skipped.
            if (logicProperties.size != 2) return@forEach
            validations[name]?.add(ValidationRule(operator, logicProperties[0], logicProperties[1]))
        }
    }

    /**
     * The statement's values are the text content of each child element, in order.
     */
    private fun Element.parseLogicProperty(): Statement {
        val refName = getAttribute("name")
        val refOperator = getAttribute("operator")
        val values = enumerateElement().map {
            it.textContent
        }.toList()
        return Statement(refOperator, refName, values.toTypedArray())
    }

    /**
     * Reads the Combination definitions from the root annotation; parse runs this before
     * crawlTypes so that type parsing can look them up.
     */
    internal fun crawlCombination(e: Element) {
        val combination = e.findElement("xs:annotation")
            ?.findElement("xs:appinfo")
            ?.enumerateElement()
            ?.filter {
                it.nodeName == "Combination"
            } ?: return
        combination.forEach {
            it.parseCombination()
        }
    }

    private fun Element.parseCombination() {
        val name = getAttribute("name")
        val defaultName = getAttribute("default")
        val enums = enumerateElement().map {
            it.parseCombinationEnum()
        }.toMap()
        // The combination's default value name shares the defaults map with option paths, keyed by
        // the combination name.
        defaults[name] = defaultName
        combinations[name] = enums
    }

    /**
     * An enum value without a Parameters element maps to an empty parameter map.
     */
    private fun Element.parseCombinationEnum(): Pair<String, Map<String, String>> {
        val name = getAttribute("value")
        val parameters = findElement("Parameters") ?: return Pair(name, emptyMap())
        val properties = parameters.enumerateElement().map {
            it.parseParameter()
        }.filterNotNull().toMap()
        return Pair(name, properties)
    }

    /**
     * Returns null, and the parameter is dropped, unless both Target and Value children are
     * present.
     */
    private fun Element.parseParameter(): Pair<String, String>? {
        val target = findElement("Target")?.textContent ?: return null
        val value = findElement("Value")?.textContent ?: return null
        return Pair(target, value)
    }

    /**
     * 対象機種で利用できない Executive サイズを各パラメーターから除外する
     */
    internal fun ignoreIllegalParameter(deviceName: String) {
        // Only device names that exactly match an entry in the companion array are affected.
        if (deviceName in mini19HTSL) {
            // Exclude Executive size from PaperSize
            stringValues["PaperSize"]?.remove("Executive")

            // Exclude Executive size from PaperSizeScale
            combinationValues["PaperSizeScale"]?.filterNot {
                it.contains("Executive")
            }?.toMutableList()?.also {
                combinationValues["PaperSizeScale"] = it
            }

            // Exclude ValidationRule with Executive size
            validations["IoCopy"]?.filterNot {
                it.left.values.contains("Executive") || it.right.values.contains("Executive")
            }?.toMutableList()?.also {
                validations["IoCopy"] = it
            }
        }
    }

    /**
     * Exact device name strings, compared with the name passed to parse.
     */
    companion object {
        /** Executive サイズを除外する機種の DeviceName */
        private val mini19HTSL = arrayOf(
            "Brother DCP-T420W",
            "Brother DCP-T425W",
            "Brother DCP-T426W",
            "Brother DCP-T428W",
            "Brother DCP-C421W",
            "Brother DCP-T520W",
            "Brother DCP-T525W",
            "Brother DCP-T720DW",
            "Brother DCP-T725DW",
            "Brother DCP-T820DW",
            "Brother DCP-T825DW",
            "Brother MFC-T920DW",
            "Brother MFC-T925DW")
    }
}
