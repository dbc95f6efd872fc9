package net.cq.koreanIME;

/**
 * The Hangul automaton behind both keyboards. It keeps the ended text and the key letters given
 * since the text was last ended; the composing part is made anew from those letters after every
 * change, so a replaced or removed letter recomposes as if it had been typed that way. Letters
 * follow the standard Korean 2-set layout.
 */
public class AutomataKR {
	// Key letters in the order of the Unicode initials and vowels; a space stands where a vowel
	// has no key of its own (ㅘ ㅙ ㅚ ㅝ ㅞ ㅟ ㅢ are made of two keys).
	private static final String INITIAL_KEYS = "rRseEfaqQtTdwWczxvg";
	private static final String VOWEL_KEYS = "koiOjpuPh   yn   bm l";
	// Compatibility jamo of the initials and of the finals in Unicode's order; final 0 is none.
	private static final String INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
	private static final String FINALS = " ㄱㄲㄳㄴㄵㄶㄷㄹㄺㄻㄼㄽㄾㄿㅀㅁㅂㅄㅅㅆㅇㅈㅊㅋㅌㅍㅎ";
	// Triples: first part, second part, the compound they make.
	private static final String COMPOUND_VOWELS = "ㅗㅏㅘㅗㅐㅙㅗㅣㅚㅜㅓㅝㅜㅔㅞㅜㅣㅟㅡㅣㅢ";
	private static final String COMPOUND_FINALS = "ㄱㅅㄳㄴㅈㄵㄴㅎㄶㄹㄱㄺㄹㅁㄻㄹㅂㄼㄹㅅㄽㄹㅌㄾㄹㅍㄿㄹㅎㅀㅂㅅㅄ";
	private static final char FIRST_VOWEL = 'ㅏ';

	private StringBuffer text = new StringBuffer();
	private StringBuffer keys = new StringBuffer();
	private String composing = "";
	private char lastInput;

	// Syllable being built while composing; 0 where a part is missing.
	private char initial;
	private char vowel;
	private char finalJamo;

	/**
	 * insert false replaces the last key letter given, as the EZ-Hangul toggles, ㅣ, * and # do.
	 */
	public void insertEZHangul(char ch, boolean insert) {
		if (insert || keys.length() == 0) {
			keys.append(ch);
		} else {
			keys.setCharAt(keys.length() - 1, ch);
		}
		lastInput = ch;
		compose();
	}

	public void insertQwertyHangul(char ch, boolean insert) {
		keys.append(ch);
		compose();
	}

	/**
	 * Ends the Hangul being composed, so a vowel typed next does not pull a consonant from it.
	 */
	public void insertSpecialKey(String s, boolean flag) {
		endComposing();
		text.append(s);
	}

	public void insertBackspace() {
		if (keys.length() > 0) {
			keys.setLength(keys.length() - 1);
			compose();
		} else if (text.length() > 0) {
			text.setLength(text.length() - 1);
		}
	}

	public void clearInputText() {
		text.setLength(0);
		keys.setLength(0);
		composing = "";
	}

	public String getTextResult() {
		return text.toString() + composing;
	}

	public int getTextLength() {
		return getTextResult().length();
	}

	public char getLastInput() {
		return lastInput;
	}

	private void endComposing() {
		text.append(composing);
		keys.setLength(0);
		composing = "";
	}

	private void compose() {
		StringBuffer sb = new StringBuffer();
		initial = 0;
		vowel = 0;
		finalJamo = 0;
		for (int i = 0; i < keys.length(); i++) {
			char key = keys.charAt(i);
			int index = INITIAL_KEYS.indexOf(key);
			if (index >= 0) {
				addConsonant(sb, INITIALS.charAt(index));
			} else {
				index = VOWEL_KEYS.indexOf(key);
				if (index >= 0) {
					addVowel(sb, (char) (FIRST_VOWEL + index));
				}
			}
		}
		flush(sb);
		composing = sb.toString();
	}

	private void addConsonant(StringBuffer sb, char c) {
		char compound = compound(COMPOUND_FINALS, finalJamo, c);
		if (initial != 0 && vowel != 0 && finalJamo == 0 && FINALS.indexOf(c) > 0) {
			finalJamo = c;
		} else if (compound != 0) {
			finalJamo = compound;
		} else {
			flush(sb);
			initial = c;
		}
	}

	private void addVowel(StringBuffer sb, char v) {
		char compound = compound(COMPOUND_VOWELS, vowel, v);
		if (finalJamo != 0) {
			// The final (of a compound, its second part) starts the next syllable.
			char moved = finalJamo;
			finalJamo = 0;
			for (int i = 0; i < COMPOUND_FINALS.length(); i += 3) {
				if (COMPOUND_FINALS.charAt(i + 2) == moved) {
					finalJamo = COMPOUND_FINALS.charAt(i);
					moved = COMPOUND_FINALS.charAt(i + 1);
					break;
				}
			}
			flush(sb);
			initial = moved;
			vowel = v;
		} else if (compound != 0) {
			vowel = compound;
		} else if (initial != 0 && vowel == 0) {
			vowel = v;
		} else {
			flush(sb);
			vowel = v;
		}
	}

	private static char compound(String triples, char first, char second) {
		for (int i = 0; i < triples.length(); i += 3) {
			if (triples.charAt(i) == first && triples.charAt(i + 1) == second) {
				return triples.charAt(i + 2);
			}
		}
		return 0;
	}

	/**
	 * Writes the syllable being built: a whole syllable where it has an initial and a vowel, else
	 * the lone jamo.
	 */
	private void flush(StringBuffer sb) {
		if (initial != 0 && vowel != 0) {
			int finalIndex = finalJamo == 0 ? 0 : FINALS.indexOf(finalJamo);
			sb.append((char) (0xAC00 + (INITIALS.indexOf(initial) * 21 + vowel - FIRST_VOWEL) * 28 + finalIndex));
		} else if (initial != 0) {
			sb.append(initial);
		} else if (vowel != 0) {
			sb.append(vowel);
		}
		initial = 0;
		vowel = 0;
		finalJamo = 0;
	}
}
