/*
 * Parses one small XML Schema with CopyCapabilityParser and checks the copy capability model it
 * yields. The IoCopy complex type supplies the version from its appinfo and the options from its
 * sequence elements, and each option takes its values from the referenced simpleType, either an
 * enumeration or an integer range. The xs:group reference becomes an option group whose members
 * are named group/element. The ValidationGroup that IoCopy references and the one named ADDITIONAL
 * become validation rules. Every test parses the text afresh, and one test parses it with the
 * Copies default removed.
 */
package com.galbeza.bloomsdk.copy

import options.BooleanOption
import options.IntOption
import options.RangeOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CopyCapabilityParserTest {
    /**
     * Rules holds two Rule entries, but only the first has two conditions; IoCopy never references
     * ADDITIONAL, yet its rule is still expected among the validations.
     */
    private val xml = """
        <xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema">
          <xs:annotation><xs:appinfo>
            <ValidationGroup name="Rules">
              <Rule><Logic operator="and">
                <Cond operator="equal" name="PaperSize"><V>A4</V></Cond>
                <Cond operator="enable" name="Layout/TwoInOne"/>
              </Logic></Rule>
              <Rule><Logic operator="and"><Cond operator="enable" name="Copies"/></Logic></Rule>
            </ValidationGroup>
            <ValidationGroup name="ADDITIONAL">
              <Rule><Logic operator="or">
                <Cond operator="not_equal" name="PaperSize"><V>Letter</V></Cond>
                <Cond operator="enable" name="Layout/Poster"/>
              </Logic></Rule>
            </ValidationGroup>
          </xs:appinfo></xs:annotation>
          <xs:simpleType name="PaperSizeType"><xs:restriction base="xs:string">
            <xs:enumeration value="A4"/><xs:enumeration value="Letter"/>
          </xs:restriction></xs:simpleType>
          <xs:simpleType name="CopiesType"><xs:restriction base="xs:integer">
            <xs:minInclusive value="1"/><xs:maxInclusive value="99"/>
          </xs:restriction></xs:simpleType>
          <xs:group name="Layout"><xs:choice>
            <xs:element name="TwoInOne" type="xs:boolean" default="false"/>
            <xs:element name="Poster" type="xs:boolean" default="true"/>
          </xs:choice></xs:group>
          <xs:complexType name="IoCopy">
            <xs:annotation><xs:appinfo><Version>2.1</Version><ValidationGroup ref="Rules"/></xs:appinfo></xs:annotation>
            <xs:sequence>
              <xs:element name="PaperSize" type="PaperSizeType" default="Letter"/>
              <xs:element name="Copies" type="CopiesType" default="3"/>
              <xs:group ref="Layout"/>
            </xs:sequence>
          </xs:complexType>
        </xs:schema>
    """.trimIndent()

    @Test
    fun parsesOptionsWithTheirDefaultsAndRange() {
        val caps = CopyCapabilityParser().parse("any model", xml)

        assertEquals("2.1", caps.version)
        // Only the two sequence elements are top-level options; the Layout members appear under
        // optionGroups instead.
        assertEquals(listOf("PaperSize", "Copies"), caps.options.map { it.name })
        val paper = caps.options[0]
        assertEquals(listOf("A4", "Letter"), paper.values.map { it.toString() })
        assertEquals("Letter", paper.defaultValue.toString())

        // The integer option's values list the default first, an IntOption of 3 flagged isDefault,
        // then a RangeOption holding the simpleType's minInclusive and maxInclusive bounds.
        val copies = caps.options[1].values
        assertEquals(3, (copies[0] as IntOption).value)
        assertTrue(copies[0].isDefault)
        val range = copies[1] as RangeOption
        assertEquals(1 to 99, range.minValue to range.maxValue)
    }

    @Test
    fun anIntegerMemberWithoutDefaultStartsAtItsMinimum() {
        // Removes only the default attribute from the Copies element, so the default must come
        // from the range minimum, which is 1.
        val noDefault = xml.replace("<xs:element name=\"Copies\" type=\"CopiesType\" default=\"3\"/>",
            "<xs:element name=\"Copies\" type=\"CopiesType\"/>")

        val copies = CopyCapabilityParser().parse("any model", noDefault).options.single { it.name == "Copies" }
        assertEquals(1, (copies.defaultValue as IntOption).value)
    }

    @Test
    fun choiceGroupBecomesAnExclusiveGroupWithBooleanDefaults() {
        val group = CopyCapabilityParser().parse("any model", xml).optionGroups.single()

        assertEquals("Layout", group.name)
        // Member names are prefixed with the group name, which is the form the rules' Cond names
        // such as Layout/TwoInOne use.
        assertEquals(listOf("Layout/TwoInOne", "Layout/Poster"), group.options.map { it.name })
        group.options.flatMap { it.values.toList() }.forEach {
            assertTrue(it.exclusiveGroup)
            assertEquals("Layout", it.groupName)
        }
        // The flagged value is the member's declared default.
        assertFalse((group.options[0].defaultValue as BooleanOption).value)
        assertTrue((group.options[1].defaultValue as BooleanOption).value)
    }

    @Test
    fun validationsAreTheReferencedPairsThenTheAdditionalOnes() {
        // Expected order: the pair from the referenced Rules group first, then the ADDITIONAL
        // pair; each rule is named after its Logic operator.
        val rules = CopyCapabilityParser().parse("any model", xml).validations

        // The one-condition Logic is dropped; only pairs are rules.
        assertEquals(listOf("and", "or"), rules.map { it.name })
        assertEquals("PaperSize", rules[0].left.optionName)
        assertEquals("Layout/Poster", rules[1].right.optionName)

        val paper = CopyCapabilityParser().parse("any model", xml).options[0]
        // The first rule's left condition (PaperSize equal A4) matches the first value, A4, while
        // the second rule's left condition (PaperSize not_equal Letter) does not match Letter.
        assertTrue(rules[0].left.matches(paper.values[0]))
        assertFalse(rules[1].left.matches(paper.values[1]))
    }
}
