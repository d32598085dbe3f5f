/*
 * Turns an XML Schema style copy capability document into a CopyCapability made of options, option
 * groups and validation rules. parse first reads the ValidationGroup and Combination entries under
 * the root appinfo. It then walks the whole tree three times to fill the shared maps with simple
 * types, complex types and groups. Only after that does it read the IoCopy sequence, turning each
 * element or group reference into an OptionGroup through createOption, which resolves types
 * against those maps. Every map is an instance field used across methods, so the collection passes
 * must finish before any createOption call.
 */
package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.copy.serio.enumerateElement
import com.galbeza.bloomsdk.copy.serio.findElement
import options.BooleanOption
import options.ChoiceOption
import options.Condition
import options.ConditionPair
import options.CopyOptionGroup
import options.IntOption
import options.Option
import options.OptionGroup
import options.RangeOption
import options.StringOption

import java.io.ByteArrayInputStream

import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.w3c.dom.Document
import org.w3c.dom.Element

class CopyCapabilityParser {

    /**
     * Options built from IoCopy sequence elements whose type createOption resolves directly, keyed
     * by element name; insertion order is kept, as mutableMapOf gives a LinkedHashMap.
     */
    private val optionsByName = mutableMapOf<String, OptionGroup>()
    /**
     * Groups built from complex-typed elements or group references, keyed by the element or group
     * name.
     */
    private val groupOptions = mutableMapOf<String, CopyOptionGroup>()
    /**
     * Holds two kinds of keys: a combination name mapped to its default choice, and "Owner/member"
     * paths mapped to member defaults.
     */
    private val defaultValues = mutableMapOf<String, String>()
    /**
     * Maps a complex type name or group member name to "CombinationName/choiceValue" strings, one
     * per choice of the referenced combination.
     */
    private val combinationsByOption = mutableMapOf<String, MutableList<String>>()
    /**
     * Keyed by "Owner/member". Boolean complex-type members map to their own path, so createOption
     * finds that path in booleanOptions.
     */
    private val optionTypes = mutableMapOf<String, String>()
    /**
     * Complex type name to its members' "Type/member" paths, in document order.
     */
    private val complexTypeMembers = mutableMapOf<String, MutableList<String>>()
    /**
     * Enumeration values per simple type name, in document order.
     */
    private val enumValues = mutableMapOf<String, MutableList<String>>()
    /**
     * Inclusive min to max per integer simple type; both start at 0 until the bounds are read.
     */
    private val integerRanges = mutableMapOf<String, Pair<Int, Int>>()
    /**
     * Holds boolean simple type names as well as "Owner/member" paths of boolean members.
     */
    private val booleanOptions = mutableListOf<String>()
    /**
     * Plain member names per group, not full paths; parse adds the group prefix itself.
     */
    private val groupChildren = mutableMapOf<String, MutableList<String>>()
    /**
     * Only true is ever stored, for groups that contain an xs:choice.
     */
    private val groupChoice = mutableMapOf<String, Boolean>()
    /**
     * ConditionPairs per ValidationGroup name.
     */
    private val validationRules = mutableMapOf<String, MutableList<ConditionPair>>()
    private val additionalGroupName = "ADDITIONAL"

    fun parse(deviceName: String, xml: String): CopyCapability {
        // Clearing every map, combinations included, keeps one call's types and rules from leaking
        // into the next call on the same instance.
        optionsByName.clear()
        groupOptions.clear()
        defaultValues.clear()
        combinationsByOption.clear()
        optionTypes.clear()
        complexTypeMembers.clear()
        enumValues.clear()
        integerRanges.clear()
        booleanOptions.clear()
        groupChildren.clear()
        groupChoice.clear()
        validationRules.clear()
        combinations.clear()

        // External general and parameter entities are switched off before building the parser.
        val xmlTool: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
        // Keep external entities out of the parsed capability document
        try {
            // If the factory rejects either feature, the exception is swallowed and parsing goes
            // on with the factory's defaults.
            xmlTool.setFeature("http://xml.org/sax/features/external-general-entities", false)
            xmlTool.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: ParserConfigurationException) {
            // the parser does not support these features
        }
        val builder: DocumentBuilder = xmlTool.newDocumentBuilder()

        // Kotlin's toByteArray encodes as UTF-8.
        val xmlBytes: ByteArray = xml.toByteArray()
        val document: Document = builder.parse(ByteArrayInputStream(xmlBytes))
        val root: Element = document.getDocumentElement()

        // PARSE CONSTRAINT
        root.findElement("xs:annotation")?.let { annotation ->
            annotation.findElement("xs:appinfo")?.let { appinfo ->
                val rules: MutableList<Element> = mutableListOf()
                // Only direct ValidationGroup children of the root appinfo are collected here.
                appinfo.enumerateElement().forEach { item ->
                    val element: Element = item as Element
                    if (element.getNodeName() == "ValidationGroup") {
                        rules.add(element)
                    }
                }
                rules.forEach { item ->
                    val rule: Element = item
                    val ruleName = rule.getAttribute("name")
                    // Each rule name starts an empty list; a repeated name replaces the earlier
                    // list.
                    validationRules[ruleName] = mutableListOf()
                    val cutoms: MutableList<Element> = mutableListOf()

                    rule.enumerateElement().forEach { customNode ->
                        val custom: Element = customNode as Element
                        // Each child of the rule contributes a Logic element if findElement
                        // returns one; children without one are skipped.
                        custom.findElement("Logic")?.let { cutoms.add(it) }
                    }

                    cutoms.forEach { item ->
                        val custom = item
                        val op = custom.getAttribute("operator")
                        // Each child of Logic becomes a Condition built from its operator and name
                        // attributes plus the text of each of its own children.
                        custom.enumerateElement().map { member ->
                            val arg: Element = member as Element
                            Condition(arg.getAttribute("operator"), arg.getAttribute("name"), arg.enumerateElement().map { (it as Element).getTextContent() }.toTypedArray())
                        }.also {
                            // Only a Logic with exactly two conditions becomes a ConditionPair
                            // under its own operator; one, three or more conditions are dropped.
                            if (it.size == 2) {
                                validationRules[ruleName]?.add(ConditionPair(op, it[0], it[1]))
                            }
                        }
                    }
                }
            }
        }

        // PARSE COMBINATIONS
        root.findElement("xs:annotation")?.let { annotation ->
            annotation.findElement("xs:appinfo")?.let { appinfo ->
                val rules: MutableList<Element> = mutableListOf()
                appinfo.enumerateElement().forEach { item ->
                    val element: Element = item as Element
                    // Combination entries are read before the type passes, because
                    // parseComplexType and parseGroup only link to combinations already in the
                    // map.
                    if (element.getNodeName() == "Combination") {
                        rules.add(element)
                    }
                }
                rules.forEach { item ->
                    val rule = item
                    val ruleName = rule.getAttribute("name")
                    val defaultValue = rule.getAttribute("default")
                    // Maps each choice's value attribute to its Target-to-Value parameter map. A
                    // choice without Parameters gets an empty map, and a duplicate value keeps the
                    // last choice.
                    rule.enumerateElement().associate { choiceNode ->
                        val choice: Element = choiceNode as Element
                        choice.getAttribute("value") to (choice.findElement("Parameters")?.let { parameters ->
                            parameters.enumerateElement().mapNotNull {
                                val param: Element = it as Element
                                // Parameters missing a Target or a Value are skipped by
                                // mapNotNull.
                                param.findElement("Target")?.getTextContent()?.let { target ->
                                    param.findElement("Value")?.getTextContent()?.let { value ->
                                        target to value
                                    }
                                }
                            }.associate { it }
                        } ?: emptyMap())
                    }.also {
                        // Example: name "M" with default "B" and a choice value "B" whose
                        // Parameters hold Target "Size" and Value "A4" gives defaultValues["M"] =
                        // "B" and combinations["M"] = {"B": {"Size": "A4"}}.
                        defaultValues[ruleName] = defaultValue
                        combinations[ruleName] = it
                    }
                }
            }
        }

        // Simple types come first, but createOption runs only after all three passes, so their
        // order only matters for the combination lookups above.
        parseSimpleType(root)
        parseComplexType(root)
        parseGroup(root)

        // For device names in supportedModels, Executive is removed after the passes have filled
        // the maps and before any options are built.
        if (deviceName in supportedModels) {
            // Exclude the Executive paper size
            enumValues["PaperSize"]?.remove("Executive")
            // This is a substring test, so any "Combination/choice" string containing Executive
            // anywhere is dropped.
            combinationsByOption["PaperSizeScale"]?.filter {
                !it.contains("Executive")
            }?.toMutableList()?.also {
                combinationsByOption["PaperSizeScale"] = it
            }
            // A pair is removed when either of its conditions lists Executive among its values.
            validationRules["IoCopy"]?.filter {
                !it.left.values.contains("Executive") && !it.right.values.contains("Executive")
            }?.toMutableList()?.also {
                validationRules["IoCopy"] = it
            }
        }

        // Both the IoCopy complex type and its xs:sequence are required; without either, parsing
        // fails with IllegalArgumentException.
        val copyCapabilityElement: Element = root.findElement("xs:complexType", "name", "IoCopy") ?: throw IllegalArgumentException("not expected format for CopyCapability")
        val copyCapabilitySequence: Element = copyCapabilityElement.findElement("xs:sequence") ?: throw IllegalArgumentException("not expected format for CopyCapability")

        val capability = CopyCapability()
        copyCapabilityElement.findElement("xs:annotation")?.let { annotation ->
            annotation.findElement("xs:appinfo")?.let { appinfo ->
                capability.version = appinfo.findElement("Version")?.getTextContent() ?: ""
                // The referenced group's rules come first, followed by the ADDITIONAL group's
                // rules; an absent group adds nothing.
                appinfo.findElement("ValidationGroup")?.getAttribute("ref")?.also { ref ->
                    capability.validations = ((validationRules[ref] ?: emptyList<ConditionPair>()) + (validationRules[additionalGroupName] ?: emptyList<ConditionPair>())).toTypedArray()
                }
            }
        }

        copyCapabilitySequence.enumerateElement().forEach { item ->
            val element: Element = item as Element
            val nodeName = element.getNodeName()

            if (nodeName == "xs:element") {
                val name = element.getAttribute("name")
                val type = element.getAttribute("type")
                val default = element.getAttribute("default") ?: ""

                // An element whose type createOption resolves becomes a standalone option.
                // Otherwise, a known complex type expands into a group with one option per member,
                // each named by its "Type/member" path and using that path's default.
                createOption(name, type, default, null, false)?.also {
                    optionsByName[name] = it
                } ?: if (complexTypeMembers.containsKey(type)) {
                    complexTypeMembers[type]?.map { optionTypes[it] to it }?.map {
                        val runner = it
                        createOption(runner.second, runner.first ?: "", defaultValues[runner.second] ?: "", name, false)
                    }?.filterNotNull()?.also {
                        groupOptions[name] = CopyOptionGroup(name, it.toTypedArray())
                    }
                } else {
                    // Unresolved types are only logged; the element adds nothing to the result.
                    println("Unknown type: $type, name: $name")
                }
            } else if (nodeName == "xs:group") {
                val name = element.getAttribute("ref")
                // Only groups recorded in groupChoice produce options, and every member is created
                // with exclusive set to true.
                groupChoice[name]?.also { isExclusive ->
                    groupChildren[name]?.map { "$name/$it" }?.map { optionTypes[it] to it }?.map {
                        val runner = it
                        // Boolean group members have no optionTypes entry, so the fallback uses
                        // their "Group/member" path, which parseGroup put in booleanOptions.
                        createOption(runner.second, runner.first ?: runner.second, defaultValues[runner.second] ?: "", name, isExclusive)
                    }?.filterNotNull()?.also {
                        groupOptions[name] = CopyOptionGroup(name, it.toTypedArray())
                    }
                }
            }
        }

        // Order follows first insertion into each map.
        capability.options = optionsByName.values.toTypedArray()
        capability.optionGroups = groupOptions.values.toTypedArray()

        return capability
    }

    /**
     * Searches the tree recursively and stops descending at each xs:complexType it handles. A type
     * with xs:all records its members; a type without one is linked to the choices of its
     * Combination instead.
     */
    private fun parseComplexType(element: Element) {
        if (element.getNodeName() == "xs:complexType") {
            element.findElement("xs:all")?.also {
                complexTypeMembers[element.getAttribute("name")] = mutableListOf<String>()

                it.enumerateElement().forEach { member ->
                    val child: Element = member as Element
                    val memberName: String = child.getAttribute("name")
                    val memberType: String = child.getAttribute("type")
                    val memberDefault: String = child.getAttribute("default")
                    if (memberType == "xs:boolean") {
                        // The path doubles as its own type key, so createOption's booleanOptions
                        // check succeeds for it.
                        booleanOptions.add("${element.getAttribute("name")}/$memberName")
                        optionTypes["${element.getAttribute("name")}/$memberName"] = "${element.getAttribute("name")}/$memberName"
                    } else {
                        optionTypes["${element.getAttribute("name")}/$memberName"] = memberType
                    }
                    complexTypeMembers[element.getAttribute("name")]?.add("${element.getAttribute("name")}/$memberName")
                    defaultValues["${element.getAttribute("name")}/$memberName"] = memberDefault
                }
            } ?: run {
                element.findElement("xs:annotation")?.also {
                    it.findElement("xs:appinfo")?.also {
                        it.findElement("Combination")?.also {
                            val combinationType: String = it.getAttribute("ref")
                            // The link is made only when the referenced Combination was parsed
                            // earlier; otherwise the type is left without an entry.
                            combinations[combinationType]?.also { choices ->
                                combinationsByOption[element.getAttribute("name")] = mutableListOf<String>()
                                choices.entries.forEach { entry ->
                                    combinationsByOption[element.getAttribute("name")]?.add("${combinationType}/${entry.key}")
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only non-complexType nodes are recursed into, so nested complex types inside a
            // handled one are not visited.
            element.enumerateElement().forEach { parseComplexType(it as Element) }
        }
    }

    /**
     * Only named xs:group declarations are recorded, and references with a blank name are skipped.
     * A named group without xs:choice still gets an empty child list but no groupChoice entry, so
     * parse builds no options for it.
     */
    private fun parseGroup(element: Element) {
        if (element.getNodeName() == "xs:group") {
            val groupName: String = element.getAttribute("name")
            val choiceNode = element.findElement("xs:choice")
            if (groupName.isNotBlank()) {
                groupChildren[groupName] = mutableListOf<String>()

                choiceNode?.also {
                    groupChoice[groupName] = true

                    it.enumerateElement().forEach { childNode ->
                        val input: Element = childNode as Element
                        val memberName: String = input.getAttribute("name")
                        val memberType: String = input.getAttribute("type")
                        val memberDefault: String = input.getAttribute("default")

                        input.findElement("xs:annotation")?.also {
                            it.findElement("xs:appinfo")?.also {
                                it.findElement("Combination")?.also {
                                    val combinationName: String = it.getAttribute("ref")
                                    combinations[combinationName]?.also { choices ->
                                        combinationsByOption[memberName] = mutableListOf<String>()
                                        choices.entries.forEach { entry ->
                                            combinationsByOption[memberName]?.add("${combinationName}/${entry.key}")
                                        }
                                    }
                                }
                            }
                        }

                        defaultValues["$groupName/$memberName"] = memberDefault
                        groupChildren[groupName]?.add(memberName)

                        // Boolean members are tracked by path in booleanOptions; other members get
                        // an optionTypes entry instead.
                        if (memberType == "xs:boolean") {
                            booleanOptions.add("$groupName/$memberName")
                        } else {
                            optionTypes["$groupName/$memberName"] = memberType
                        }
                    }
                }
            }
        } else {
            element.enumerateElement().forEach { parseGroup(it as Element) }
        }
    }

    /**
     * Visits every xs:simpleType with an xs:restriction and records its values according to the
     * restriction base.
     */
    private fun parseSimpleType(element: Element) {
        if (element.getNodeName() == "xs:simpleType") {
            val typeName: String = element.getAttribute("name")
            element.findElement("xs:restriction")?.also { restriction ->
                val base: String = restriction.getAttribute("base")

                when (base) {
                    "xs:string" -> {
                        enumValues[typeName] = mutableListOf<String>()
                    }
                    "xs:integer" -> {
                        // Example: minInclusive 1 and maxInclusive 99 turn (0, 0) into (1, 99);
                        // with only maxInclusive 99 the result is (0, 99).
                        integerRanges[typeName] = 0 to 0
                    }
                    "xs:boolean" -> {
                        booleanOptions.add(typeName)
                    }
                }

                restriction.enumerateElement().forEach { child ->
                    val constraint: Element = child as Element

                    when (constraint.getNodeName()) {
                        "xs:enumeration" -> {
                            // Enumerations are collected for any base, not only xs:string.
                            if (enumValues[typeName] == null) {
                                enumValues[typeName] = mutableListOf<String>()
                            }
                            enumValues[typeName]?.add(constraint.getAttribute("value"))
                        }
                        "xs:maxInclusive" -> {
                            // Bounds apply only when the base was xs:integer; a non-numeric value
                            // throws NumberFormatException.
                            integerRanges[typeName]?.also { current ->
                                integerRanges[typeName] = current.first to constraint.getAttribute("value").toInt()
                            }
                        }
                        "xs:minInclusive" -> {
                            integerRanges[typeName]?.also { current ->
                                integerRanges[typeName] = constraint.getAttribute("value").toInt() to current.second
                            }
                        }
                    }
                }
            }
        } else {
            element.enumerateElement().forEach { parseSimpleType(it as Element) }
        }
    }

    /**
     * Checks enumerations first, then booleans, then integer ranges, then combination-linked
     * types, and returns null when no branch yields a group.
     */
    private fun createOption(name: String, type: String, def: String, group: String?, exclusive: Boolean): OptionGroup? {
        // Every call is logged to standard output.
        println("createOption name: $name, type: $type, def: $def, group: $group")

        if (enumValues.containsKey(type)) {
            enumValues[type]?.map<String, Option> {
                // One StringOption per enum value, with the fourth argument true only where the
                // value equals def. Example: [A4, Letter] with def "A4" gives true, false; a def
                // matching no value gives all false.
                StringOption(name, group, exclusive, it == def, it)
            }?.toTypedArray()?.also {
                return OptionGroup(name, it)
            }
        } else if (booleanOptions.contains(type)) {
            // toBoolean is true only for "true", ignoring case, so an empty default gives false.
            val defaultValue = def.toBoolean()
            return OptionGroup(
                name,
                arrayOf<Option>(
                    BooleanOption(name, group, exclusive, defaultValue, true),
                    BooleanOption(name, group, exclusive, !defaultValue, false)
                )
            )
        } else if (integerRanges.containsKey(type)) {
            // An empty or non-numeric default takes the range's minimum.
            val defaultValue = def.toIntOrNull() ?: integerRanges.getValue(type).first

            // Pairs an IntOption carrying the default with a RangeOption carrying the type's
            // inclusive bounds.
            integerRanges[type]?.also { range ->
                return OptionGroup(
                    name,
                    arrayOf<Option>(
                        IntOption(name, group, exclusive, defaultValue, true),
                        RangeOption(name, range.first, group, exclusive, range.second)
                    )
                )
            }
        } else if (combinationsByOption.containsKey(type)) {
            // Proceeds only when defaultValues holds an entry under the type name itself, and
            // compares each choice against that entry.
            defaultValues[type]?.also { defaultMode ->
                combinationsByOption[type]?.map {
                    // Example: "Mode/Fast" splits into ("Mode", "Fast"); only the first and last
                    // segments are used.
                    it.split('/').let { it.first() to it.last() }
                }?.map {
                    val paramType = it.first
                    val choiceMode = it.second
                    // Each parameter of the chosen combination becomes a fixed option value
                    combinations[paramType]?.get(choiceMode)?.let { params ->
                        params.mapValues { entry ->
                            val paramOptionType = optionTypes[entry.key] ?: entry.key
                            val value = entry.value
                            // Each parameter is typed through its target's optionTypes entry,
                            // falling back to the target name. Targets that are neither enum,
                            // integer nor boolean are filtered out.
                            if (enumValues.containsKey(paramOptionType)) {
                                StringOption(paramOptionType, null, false, false, value)
                            } else if (integerRanges.containsKey(paramOptionType)) {
                                // A non-numeric parameter value throws NumberFormatException here.
                                IntOption(paramOptionType, null, false, value.toInt(), false)
                            } else if (booleanOptions.contains(paramOptionType)) {
                                BooleanOption(paramOptionType, null, false, false, value.toBoolean())
                            } else {
                                null
                            }
                        }.filterValues { it != null }.mapValues { it.value!! }.let { values ->
                            ChoiceOption(name, group, exclusive, choiceMode == defaultMode, choiceMode, values)
                        }
                    } as Option
                }?.toTypedArray()?.also {
                    // One ChoiceOption per linked choice, each carrying that choice's fixed
                    // parameter options.
                    return OptionGroup(name, it)
                }
            }
        } else {
            // Unmatched types are only logged before falling through to null.
            println("Unknown Option type: $type, name: $name")
        }

        // Also reached when an enum or combination branch finds no entry for the type.
        return null
    }

    /**
     * Combination name to choice value to Target-to-Value parameters. It is declared here but
     * initialised at construction, before any parse call.
     */
    private val combinations = mutableMapOf<String, Map<String, Map<String, String>>>()

    /**
     * Device names for which parse removes the Executive paper size from enums, combinations and
     * IoCopy rules.
     */
    private val supportedModels = arrayOf(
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
        "Brother MFC-T925DW"
    )
}
