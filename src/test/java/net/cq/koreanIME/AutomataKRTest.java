/*
 * Feeds QWERTY key letters to AutomataKR and reads back the whole result, covering syllables,
 * compound vowels and finals, replacing the last letter, ended composing, backspace, clearing and
 * length.
 */
package net.cq.koreanIME;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AutomataKRTest {
	private static AutomataKR typed(String keys) {
		AutomataKR am = new AutomataKR();
		for (int i = 0; i < keys.length(); i++) {
			am.insertQwertyHangul(keys.charAt(i), true);
		}
		return am;
	}

	private static String compose(String keys) {
		return typed(keys).getTextResult();
	}

	@Test
	public void composesSyllables() {
		assertEquals("한글", compose("gksrmf"));
		assertEquals("닭", compose("ekfr"));
		assertEquals("않", compose("dksg"));
		// The vowel after the compound final ㄺ splits it: ㄹ stays in 달 and ㄱ opens 가.
		assertEquals("달가", compose("ekfrk"));
		assertEquals("가가", compose("rkrk"));
		// ㄸ is not in FINALS, so it cannot close 가 and starts the next syllable instead.
		assertEquals("가따", compose("rkEk"));
		assertEquals("과", compose("rhk"));
		assertEquals("의", compose("dml"));
		assertEquals("웨", compose("dnp"));
		// With no initial, the compound ㅘ is written as a lone jamo.
		assertEquals("ㅘ", compose("hk"));
		assertEquals("ㄱㅅ", compose("rt"));
	}

	@Test
	public void replacesTheLastKeyLetter() {
		AutomataKR am = typed("rkr");
		// Only insertEZHangul records the last input, so three QWERTY letters leave it at 0.
		assertEquals(0, am.getLastInput());
		// Replacing r with z recomposes ㄱㅏㅋ, giving 갘.
		am.insertEZHangul('z', false);
		assertEquals("갘", am.getTextResult());
		assertEquals('z', am.getLastInput());

		am = new AutomataKR();
		am.insertEZHangul('d', true);
		am.insertEZHangul('k', true);
		am.insertEZHangul('o', false);
		assertEquals("애", am.getTextResult());

		// Nothing to replace: the letter is added.
		am.insertSpecialKey(" ", false);
		am.insertEZHangul('j', false);
		assertEquals("애 ㅓ", am.getTextResult());
	}

	@Test
	public void specialTextEndsComposing() {
		AutomataKR am = typed("rk");
		am.insertSpecialKey("!", false);
		am.insertQwertyHangul('k', true);
		// The ended 가 is no longer recomposed, so ㅏ stays a lone jamo.
		assertEquals("가!ㅏ", am.getTextResult());
	}

	@Test
	public void backspaceRemovesKeyLettersThenCharacters() {
		AutomataKR am = typed("ekfr");
		am.insertBackspace();
		assertEquals("달", am.getTextResult());
		am.insertBackspace();
		am.insertBackspace();
		assertEquals("ㄷ", am.getTextResult());
		am.insertBackspace();
		assertEquals("", am.getTextResult());

		am = typed("rk");
		am.insertSpecialKey("!", false);
		am.insertBackspace();
		assertEquals("가", am.getTextResult());
		// With no key letters left, 가 is removed as one character, not back to ㄱ.
		am.insertBackspace();
		assertEquals("", am.getTextResult());
		am.insertBackspace();
		assertEquals("", am.getTextResult());
	}

	@Test
	public void clearEmptiesAndLengthCountsChars() {
		AutomataKR am = typed("gksrmf");
		assertEquals(2, am.getTextLength());
		am.insertSpecialKey("\r\n", false);
		// \r\n counts as two characters, taking 2 to 4.
		assertEquals(4, am.getTextLength());
		am.clearInputText();
		assertEquals("", am.getTextResult());
		am.insertQwertyHangul('k', true);
		assertEquals("ㅏ", am.getTextResult());
	}
}
